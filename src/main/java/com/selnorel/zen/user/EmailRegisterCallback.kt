/*
 * Maps the result of an email account registration to a UserResponse. The User passed on success
 * is not read; only code 0 and a fixed message are set, or -1 with the SDK error text.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.android.user.api.IRegisterCallback
import com.tuya.smart.android.user.bean.User

class EmailRegisterCallback(
    private val response: UserMessage.UserResponse,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : IRegisterCallback {
    override fun onSuccess(user: User?) {
        response.code = 0L
        response.message = "Register account success"
        result?.success(response)
    }

    override fun onError(code: String?, error: String?) {
        response.code = -1L
        response.message = error
        result?.success(response)
    }
}

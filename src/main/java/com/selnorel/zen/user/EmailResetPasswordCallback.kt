/*
 * Maps an email password reset to a UserResponse, with code 0 and a fixed message on success or -1
 * with the SDK error text, both delivered via result.success.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.android.user.api.IResetPasswordCallback

class EmailResetPasswordCallback(
    private val response: UserMessage.UserResponse,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : IResetPasswordCallback {
    override fun onSuccess() {
        response.code = 0L
        response.message = "Reset password success"
        result?.success(response)
    }

    override fun onError(code: String?, error: String?) {
        response.code = -1L
        response.message = error
        result?.success(response)
    }
}

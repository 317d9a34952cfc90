/*
 * Reports a change-email verification-code request as a UserResponse, with code 0 and a fixed
 * message on success or -1 with the SDK error text, both delivered through result.success.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.IResultCallback

class ChangeEmailVerifyCodeCallback(
    private val response: UserMessage.UserResponse,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : IResultCallback {
    override fun onSuccess() {
        response.code = 0L
        response.message = "Send code success"
        result?.success(response)
    }

    override fun onError(code: String?, error: String?) {
        response.code = -1L
        response.message = error
        result?.success(response)
    }
}

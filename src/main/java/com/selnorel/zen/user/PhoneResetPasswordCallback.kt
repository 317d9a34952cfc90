package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.android.user.api.IResetPasswordCallback

/**
 * Every outcome is delivered via result.success; code 0 marks success, and failure carries -1
 * with the SDK message.
 */
class PhoneResetPasswordCallback(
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

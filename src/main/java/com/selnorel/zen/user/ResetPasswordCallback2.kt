package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.android.user.api.IResetPasswordCallback
import kotlin.jvm.internal.Ref

/**
 * Every outcome is delivered via result.success; code 0 marks success, and failure carries -1
 * with the SDK message.
 */
class ResetPasswordCallback2(
    private val response: Ref.ObjectRef<UserMessage.UserResponse>,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : IResetPasswordCallback {
    override fun onSuccess() {
        response.element.code = 0L
        response.element.message = "Reset password success"
        result?.success(response.element)
    }

    override fun onError(code: String?, error: String?) {
        response.element.code = -1L
        response.element.message = error
        result?.success(response.element)
    }
}

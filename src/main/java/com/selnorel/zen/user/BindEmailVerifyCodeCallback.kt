/*
 * Adapts the SDK result of a bind-email code request into the shared UserResponse, setting code 0
 * with a fixed message or -1 with the SDK error text.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.IResultCallback

class BindEmailVerifyCodeCallback(
    private val response: UserMessage.UserResponse,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : IResultCallback {
    override fun onSuccess() {
        response.code = 0L
        response.message = "Binding phone number success!"
        result?.success(response)
    }

    override fun onError(code: String?, error: String?) {
        response.code = -1L
        response.message = error
        // Failure also goes through result.success, so callers tell the outcomes apart only by
        // code, and the SDK error code itself is dropped.
        result?.success(response)
    }
}

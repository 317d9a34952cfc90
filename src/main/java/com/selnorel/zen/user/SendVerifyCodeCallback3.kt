package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.IResultCallback
import kotlin.jvm.internal.Ref

/**
 * Success reports a phone-binding message rather than a send-code one; failure still uses code -1
 * with the SDK text.
 */
class SendVerifyCodeCallback3(
    private val response: Ref.ObjectRef<UserMessage.UserResponse>,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : IResultCallback {
    override fun onSuccess() {
        response.element.code = 0L
        response.element.message = "Binding phone number success!"
        result?.success(response.element)
    }

    override fun onError(code: String?, error: String?) {
        response.element.code = -1L
        response.element.message = error
        result?.success(response.element)
    }
}

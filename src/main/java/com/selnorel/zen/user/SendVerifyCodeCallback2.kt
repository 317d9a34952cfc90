package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.IResultCallback
import kotlin.jvm.internal.Ref

/**
 * Reports through result.success either way: code 0 when sending succeeded, -1 with the SDK error
 * text otherwise.
 */
class SendVerifyCodeCallback2(
    private val response: Ref.ObjectRef<UserMessage.UserResponse>,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : IResultCallback {
    override fun onSuccess() {
        response.element.code = 0L
        response.element.message = "Send code success"
        result?.success(response.element)
    }

    /**
     * The message may be null when the SDK supplies no error text.
     */
    override fun onError(code: String?, error: String?) {
        response.element.code = -1L
        response.element.message = error
        result?.success(response.element)
    }
}

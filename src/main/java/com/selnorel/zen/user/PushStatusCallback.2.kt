package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.ITuyaDataCallback
import kotlin.jvm.internal.Ref

/**
 * isOpen is not forwarded; success only sets code 0 and an empty message.
 */
class PushStatusCallback(
    private val response: Ref.ObjectRef<UserMessage.UserResponse>,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : ITuyaDataCallback<Boolean> {
    override fun onSuccess(isOpen: Boolean?) {
        response.element.code = 0L
        response.element.message = ""
        result?.success(response.element)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        response.element.code = -1L
        response.element.message = errorMessage
        result?.success(response.element)
    }
}

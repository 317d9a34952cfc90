package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.ITuyaDataCallback
import kotlin.jvm.internal.Ref

/**
 * isOpen is not forwarded, so the caller learns only that the query succeeded, not the status
 * value.
 */
class MarketingPushStatusCallback(
    private val response: Ref.ObjectRef<UserMessage.UserResponse>,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : ITuyaDataCallback<Boolean> {
    override fun onSuccess(isOpen: Boolean?) {
        response.element.code = 0L
        response.element.message = ""
        result?.success(response.element)
    }

    /**
     * Failure uses code -1; the message may be null.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        response.element.code = -1L
        response.element.message = errorMessage
        result?.success(response.element)
    }
}

package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.ITuyaDataCallback
import kotlin.jvm.internal.Ref

class NoDisturbStatusCallback(private val result: UserMessage.Result<Boolean>?): ITuyaDataCallback<Boolean> {
    override fun onSuccess(isOpen: Boolean?) {
        // This may pass null when the SDK gives no value.
        result?.success(isOpen)

    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        // An error reads as false, the same as switched off.
        result?.success(false)

    }
}

/**
 * isOpen is not forwarded, so the caller learns only that the query succeeded, not the status
 * value.
 */
class NoDisturbStatusSetCallback(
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

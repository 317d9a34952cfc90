/*
 * Carries marketing push settings back to the caller: one callback returns the current on/off
 * state, the other confirms a change with code 0 or -1.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.ITuyaDataCallback

class MarketingPushStatusCallback(private val result: UserMessage.Result<Boolean>?): ITuyaDataCallback<Boolean> {
    /**
     * A null state is passed on as is.
     */
    override fun onSuccess(isOpen: Boolean?) {
        result?.success(isOpen)
    }

    /**
     * A failed read reports false, so an error looks the same as switched off.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        result?.success(false)
    }
}

class MarketingPushStatusSetCallback(
    private val response: UserMessage.UserResponse,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : ITuyaDataCallback<Boolean> {
    override fun onSuccess(isOpen: Boolean?) {
        response.code = 0L
        response.message = ""
        result?.success(response)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        response.code = -1L
        response.message = errorMessage
        result?.success(response)
    }
}

package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.ITuyaDataCallback

class MarketingPushStatusCallback(private val result: UserMessage.Result<Boolean>?): ITuyaDataCallback<Boolean> {
    override fun onSuccess(isOpen: Boolean?) {
        // This may pass null when the SDK gives no value.
        result?.success(isOpen)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        // An error reads as false, the same as switched off.
        result?.success(false)
    }
}

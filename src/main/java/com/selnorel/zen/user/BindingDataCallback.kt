/*
 * Relays the outcome of a binding request that returns a string: success starts a user profile
 * refresh and reports code 0 with that string.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback

/**
 * Writes the code and message into the caller's response object.
 */
class BindingDataCallback(private val response: UserMessage.UserResponse, private val result: UserMessage.Result<UserMessage.UserResponse>?): ITuyaDataCallback<String> {

    override fun onSuccess(msg: String?) {
        TuyaHomeSdk.getUserInstance().updateUserInfo(BindingDataUserInfoCallback())
        response.code = 0
        response.message = msg
        result?.success(response)

    }
    /**
     * Failures also go through success, with code -1 and the error text, so the caller tells
     * outcomes apart by the code.
     */
    override fun onError(errorCode: String, errorMessage: String) {
        response.code = -1
        response.message = errorMessage
        result?.success(response)

    }
}

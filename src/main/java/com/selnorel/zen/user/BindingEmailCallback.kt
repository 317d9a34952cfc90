/*
 * Relays the outcome of a binding request with no payload: success starts a user profile refresh
 * and reports code 0 with a fixed message.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback

/**
 * Writes the code and message into the caller's response object.
 */
class BindingEmailCallback(private val response: UserMessage.UserResponse, private val result: UserMessage.Result<UserMessage.UserResponse>?): IResultCallback {

    override fun onSuccess() {
        // The reply is sent without waiting for the refresh, whose handlers do nothing.
        TuyaHomeSdk.getUserInstance().updateUserInfo(BindingEmailUserInfoCallback())
        response.code = 0
        response.message = "Binding phone number success!"
        result?.success(response)

    }
    override fun onError(code: String?, error: String?) {
        response.code = -1
        response.message = error
        result?.success(response)

    }
}

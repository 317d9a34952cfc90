package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import kotlin.jvm.internal.Ref

/**
 * Writes into the response held by the Ref, so the caller's object ends up with the code and
 * message.
 */
class BindingDataCallback(private val response: Ref.ObjectRef<UserMessage.UserResponse>, private val result: UserMessage.Result<UserMessage.UserResponse>?): ITuyaDataCallback<String> {

    override fun onSuccess(msg: String?) {
        // The reply below does not wait for this refresh to finish.
        TuyaHomeSdk.getUserInstance().updateUserInfo(BindingDataUserInfoCallback())
        response.element.code = 0
        response.element.message = msg
        result?.success(response.element)

    }
    override fun onError(errorCode: String, errorMessage: String) {
        response.element.code = -1
        response.element.message = errorMessage
        // Failure is also reported through success, with code -1.
        result?.success(response.element)

    }
}

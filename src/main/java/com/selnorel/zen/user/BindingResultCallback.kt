package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import kotlin.jvm.internal.Ref

/**
 * Writes into the response held by the Ref, so the caller's object ends up with the code and
 * message.
 */
class BindingResultCallback(private val response: Ref.ObjectRef<UserMessage.UserResponse>, private val result: UserMessage.Result<UserMessage.UserResponse>?): IResultCallback {

    override fun onSuccess() {
        // The reply below does not wait for this refresh to finish.
        TuyaHomeSdk.getUserInstance().updateUserInfo(BindingResultUserInfoCallback())
        response.element.code = 0
        response.element.message = "Binding phone number success!"
        result?.success(response.element)
    }
    override fun onError(code: String?, error: String?) {
        response.element.code = -1
        response.element.message = error
        // Failure is also reported through success, with code -1.
        result?.success(response.element)

    }
}

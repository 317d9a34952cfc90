package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.ITuyaDataCallback
import kotlin.jvm.internal.Ref

class CountryListCallback(private val response: Ref.ObjectRef<UserMessage.UserResponse>, private val result: UserMessage.Result<UserMessage.UserResponse>?): ITuyaDataCallback<String> {

    override fun onSuccess(msg: String?) {
        response.element.code = 0
        // On success the message holds the string the SDK returned.
        response.element.message = msg
        result?.success(response.element)
    }

    override fun onError(errorCode: String, errorMessage: String) {
        response.element.code = -1
        response.element.message = errorMessage
        result?.success(response.element)

    }

}

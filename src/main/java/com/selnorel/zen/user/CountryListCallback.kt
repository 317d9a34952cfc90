/*
 * Returns the country list request's string payload to the caller as the response message with
 * code 0, or the error text with code -1; the payload is passed on unparsed.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.ITuyaDataCallback

class CountryListCallback(private val response: UserMessage.UserResponse, private val result: UserMessage.Result<UserMessage.UserResponse>?): ITuyaDataCallback<String> {

    override fun onSuccess(msg: String?) {
        response.code = 0
        response.message = msg
        result?.success(response)
    }

    override fun onError(errorCode: String, errorMessage: String) {
        response.code = -1
        response.message = errorMessage
        result?.success(response)

    }

}

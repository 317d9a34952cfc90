/*
 * Reports the account cancellation outcome to the caller by filling the shared response: code 0
 * with a fixed message, or code -1 with the error text.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.IResultCallback

class CancelAccountCallback(private val response: UserMessage.UserResponse, private val result: UserMessage.Result<UserMessage.UserResponse>?): IResultCallback{
    override fun onSuccess() {
        response.code = 0
        response.message = "Cancel account success!"
        result?.success(response)

    }

    override fun onError(code: String?, error: String?) {
        response.code = -1
        response.message = error
        result?.success(response)

    }
}

package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.sdk.api.IResultCallback
import kotlin.jvm.internal.Ref

/**
 * Both outcomes go through success: code 0 means cancelled, and -1 carries the error text.
 */
class CancelAccountCallback(private val response: Ref.ObjectRef<UserMessage.UserResponse>, private val result: UserMessage.Result<UserMessage.UserResponse>?): IResultCallback{
    override fun onSuccess() {
        response.element.code = 0
        response.element.message = "Cancel account success!"
        result?.success(response.element)

    }

    override fun onError(code: String?, error: String?) {
        response.element.code = -1
        response.element.message = error
        result?.success(response.element)

    }
}

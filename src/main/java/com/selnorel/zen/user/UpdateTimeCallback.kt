/*
 * Reports the result of a time update through the shared UserResponse: code 0 with a fixed message
 * on success, or code -1 with the SDK error otherwise, sent only if result is non-null.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage.Result
import com.selnorel.zen.UserMessage.UserResponse
import com.tuya.smart.sdk.api.IResultCallback

// 时间更新回调
class UpdateTimeCallback(
    private val response: UserResponse,
    private val result: Result<UserResponse>?
) : IResultCallback {
    override fun onSuccess() {
        response.code = 0
        response.message = "Upload head image success"
        result?.success(response)
    }

    override fun onError(code: String?, error: String?) {
        response.code = -1
        response.message = error
        result?.success(response)
    }
}

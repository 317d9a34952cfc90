/*
 * Receives the outcome of a head-image upload and replies through the shared UserResponse: code 0
 * on success, or -1 with the SDK's message on failure.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage.Result
import com.selnorel.zen.UserMessage.UserResponse
import com.tuya.smart.android.user.api.IBooleanCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback

// 头像更新回调
class HeadIconUpdateCallback(
    private val response: UserResponse,
    private val result: Result<UserResponse>?
) : IBooleanCallback {
    override fun onSuccess() {
        // User info is refreshed next, but success is reported at once without waiting, and the
        // refresh result is discarded.
        TuyaHomeSdk.getUserInstance().updateUserInfo(object : IResultCallback {
            override fun onSuccess() {

            }

            override fun onError(code: String?, error: String?) {

            }

        })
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

/*
 * Receives the outcome of a nickname change and replies through the shared UserResponse: code 0 on
 * success, or -1 with the SDK's message on failure.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage.Result
import com.selnorel.zen.UserMessage.UserResponse
import com.tuya.smart.android.user.api.IReNickNameCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback

// 昵称修改回调
class UserUpdateCallback(
    private val response: UserResponse,
    private val result: Result<UserResponse>?
) : IReNickNameCallback {
    override fun onSuccess() {
        // The follow-up user-info refresh is not awaited. Its result is ignored and success is
        // reported straight away.
        TuyaHomeSdk.getUserInstance().updateUserInfo(object : IResultCallback {
            override fun onSuccess() {

            }

            override fun onError(code: String?, error: String?) {

            }

        })
        response.code = 0
        response.message = "Update nickname success"
        result?.success(response)
    }

    override fun onError(code: String?, error: String?) {
        response.code = -1
        response.message = error
        result?.success(response)
    }
}

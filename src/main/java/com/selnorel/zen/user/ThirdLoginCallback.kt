/*
 * Reports the Tuya third-party login started by GoogleThirdLogin as a UserResponse, with code 0
 * and a fixed message on success or -1 with the SDK error text on failure.
 */
package com.selnorel.zen.user

import android.util.Log
import com.selnorel.zen.UserMessage
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User

class ThirdLoginCallback(
    private val response: UserMessage.UserResponse,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : ILoginCallback {
    override fun onSuccess(user: User?) {
        response.code = 0L
        response.message =  "Google login success"
        result?.success(response)
    }

    override fun onError(code: String?, error: String?) {
        // The SDK error code is only logged here, and only the error text reaches the response.
        Log.d("Phone", "========Google login onError!!!!=========$code $error")
        response.code = -1L
        response.message = error
        result?.success(response)
    }
}

/*
 * Turns a QQ authorization result (open id, token and error) into a Tuya SDK loginByQQ call and
 * reports it through the shared UserResponse. A non-empty error replies at once with code -1.
 * Otherwise the SDK callback sets code 0 with an empty message, or -1 with the SDK's error. It
 * then returns the same response through result when result is non-null.
 */
package com.selnorel.zen.user

import android.util.Log
import com.selnorel.zen.UserMessage.Result
import com.selnorel.zen.UserMessage.ThirdRequest
import com.selnorel.zen.UserMessage.UserResponse
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk

// Qq第三方登录回调
class QqThirdLogin(
    private val response: UserResponse,
    private val result: Result<UserResponse>?,
    private val params: ThirdRequest
) : (String, String, String) -> Unit {
    override fun invoke(openId: String, token: String, error: String) {
        if (error.isNotEmpty()) {
            response.code = -1
            response.message = error
            result?.success(response)
        } else {
            // countryCode must be non-null or the !! throws. An empty code defaults to "86", and
            // any other value, such as "1", is sent as is.
            val country = if (params.countryCode!!.isEmpty()) "86" else params.countryCode
            TuyaHomeSdk.getUserInstance().loginByQQ(
                country,
                openId,
                token,
                object : ILoginCallback {
                    override fun onSuccess(user: User?) {
                        response.code = 0
                        response.message = ""
                        result?.success(response)
                    }

                    override fun onError(code: String?, error: String?) {
                        Log.d(
                            "Login",
                            "========Wechat login onError!!!!=========" + code + " " + error
                        )
                        response.code = -1
                        response.message = error
                        result?.success(response)
                    }
                })
        }
    }
}

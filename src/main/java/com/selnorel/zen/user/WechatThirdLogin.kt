/*
 * Turns a WeChat authorization token into a Tuya SDK loginByWechat call and reports it through the
 * shared UserResponse. A non-empty error string replies at once with code -1 and that message.
 * Otherwise the SDK callback sets code 0 with an empty message, or -1 with the SDK's error. It
 * then hands the same response to result when result is non-null.
 */
package com.selnorel.zen.user

import android.util.Log
import com.selnorel.zen.UserMessage.Result
import com.selnorel.zen.UserMessage.ThirdRequest
import com.selnorel.zen.UserMessage.UserResponse
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk

// 微信授权回调
class WechatThirdLogin(
    private val response: UserResponse,
    private val result: Result<UserResponse>?,
    private val params: ThirdRequest
) : (String, String) -> Unit {
    override fun invoke(token: String, error: String) {
        if (error.isNotEmpty()) {
            response.code = -1
            response.message = error
            result?.success(response)
        } else {
            // countryCode must be non-null or the !! throws. Only an empty code is replaced, by
            // "86", unlike the Facebook path, which also maps "86" to "1".
            val country = if (params.countryCode!!.isEmpty()) "86" else params.countryCode
            TuyaHomeSdk.getUserInstance()
                .loginByWechat(country, token, object : ILoginCallback {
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

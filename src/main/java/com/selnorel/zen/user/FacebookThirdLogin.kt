/*
 * Turns a Facebook authorization result into a Tuya SDK login and reports it through the shared
 * UserResponse. A non-empty error ends at once with code -1 and that text as the message.
 * Otherwise the request's country code is normalized and passed to loginByFacebook. Its callback
 * sets code 0 or -1 and returns the same response through result, but only when result is
 * non-null.
 */
package com.selnorel.zen.user

import android.util.Log
import com.selnorel.zen.UserMessage.Result
import com.selnorel.zen.UserMessage.ThirdRequest
import com.selnorel.zen.UserMessage.UserResponse
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk

// Facebook 授权回调
class FacebookThirdLogin(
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
            // countryCode must be non-null or the !! throws. An empty value or "86" is replaced
            // with "1", so "86" logs in as "1" while "44" passes through unchanged.
            var country = params.countryCode!!
            if (country.isEmpty() || params.countryCode == "86") {
                country = "1"
            }
            TuyaHomeSdk.getUserInstance()
                .loginByFacebook(country, token, object : ILoginCallback {
                    override fun onSuccess(user: User?) {
                        response.code = 0
                        response.message = "Facebook login success"
                        result?.success(response)
                    }

                    override fun onError(code: String?, error: String?) {
                        Log.d(
                            "Phone",
                            "========Facebook login onError!!!!=========" + code + " " + error
                        )
                        response.code = -1
                        response.message = error
                        result?.success(response)
                    }

                })
        }
    }
}

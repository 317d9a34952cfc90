/*
 * Serves as the callback for a Google sign-in step that yields a token and an error string. A
 * non-empty error is returned at once as code -1. Otherwise the token is passed to the Tuya
 * third-party login with the fixed type "gg", and ThirdLoginCallback then fills the same response
 * and result.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.home.sdk.TuyaHomeSdk

internal class GoogleThirdLogin(
    private val response: UserMessage.UserResponse,
    private val result: UserMessage.Result<UserMessage.UserResponse>?,
    private val params: UserMessage.ThirdRequest
) : (String, String) -> Unit {
    override fun invoke(token: String, error: String) {
        // Success is signalled by an empty error string, since neither parameter can be null.
        if (error.isNotEmpty()) {
            response.code = -1L
            response.message = error
            result?.success(response)
        } else {
            // A null countryCode throws here, before the fallback is applied.
            // An empty or "86" country code falls back to "1"
            val countryCode =
                if (params.countryCode!!.isEmpty() || params.countryCode == "86") "1" else params.countryCode
            TuyaHomeSdk.getUserInstance().thirdLogin(
                countryCode,
                token,
                "gg",
                ThirdLoginCallback(response, result)
            )
        }

    }
}

/*
 * Receives the one-tap login token from the quick-login SDK and returns it to the caller through a
 * QuickLoginResponse.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

class QuickGetNumberTokenListener(
    private val manager: IotLoginManager,
    private val response: UserMessage.QuickLoginResponse,
    private val result: UserMessage.Result<UserMessage.QuickLoginResponse>?
) : QuickLoginTokenListener() {
    override fun onGetTokenSuccess(ydToken: String, accessCode: String) {
        // Clears the manager's stored token before the new pair is handed over.
        manager.token = ""
        response.accessToken = accessCode
        response.token = ydToken
        response.code = 0L
        result?.success(response)
        // quitActivity runs only on success and only after the result is delivered, so on error
        // the quick-login screen is left as it is.
        manager.quickLogin.quitActivity()
    }

    override fun onGetTokenError(ydToken: String, msg: String) {
        response.code = -1L
        response.message = msg
        result?.success(response)
    }
}

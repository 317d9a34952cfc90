/*
 * Finishes quick login by handing the ydToken and access code to the caller with code 0, then
 * quitting the quick-login activity.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

class QuickLoginTokenCallback(private val manager: IotLoginManager,
                              private val response: UserMessage.QuickLoginResponse,
                              private val result: UserMessage.Result<UserMessage.QuickLoginResponse>?
                              ): QuickLoginTokenListener() {
    override fun onGetTokenSuccess(ydToken: String, accessCode: String) {
        // The token saved by the pre-check step is cleared once the access code arrives.
        manager.token = ""
        response.accessToken = accessCode
        response.token = ydToken
        response.code = 0
        result?.success(response)
        manager.quickLogin.quitActivity()
    }

    override fun onGetTokenError(ydToken: String, msg: String) {
        // Failure turns quick login off, matching the pre-check error path.
        IotLoginManager.getInstance().shouldQuickLogin = false
        response.code = -1
        response.message = msg
        result?.success(response)
    }
}

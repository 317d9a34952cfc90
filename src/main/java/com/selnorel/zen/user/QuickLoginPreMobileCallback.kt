/*
 * Starts quick login in two steps: after the number pre-check succeeds it flags quick login,
 * stores the token and requests the one-pass token, passing on the same response and result.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener

class QuickLoginPreMobileCallback(
    private val manager: IotLoginManager,
    private val response: UserMessage.QuickLoginResponse,
    private val result: UserMessage.Result<UserMessage.QuickLoginResponse>?): QuickLoginPreMobileListener() {
    override fun onGetMobileNumberSuccess(ydToken: String, mobileNumber: String) {
        IotLoginManager.getInstance().shouldQuickLogin = true
        IotLoginManager.getInstance().token = ydToken
        manager.quickLogin.onePass(QuickLoginTokenCallback(manager, response, result))
    }

    /**
     * A failed pre-check answers at once and turns quick login off, so no token step runs.
     */
    override fun onGetMobileNumberError(ydToken: String, msg: String) {
        IotLoginManager.getInstance().shouldQuickLogin = false
        response.code = -1
        response.message = "NOT_SUPPORT"
        result?.success(response)
    }
}

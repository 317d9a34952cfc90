package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import kotlin.jvm.internal.Ref

class QuickLoginPreMobileCallback(
    private val manager: Ref.ObjectRef<IotLoginManager>,
    private val response: Ref.ObjectRef<UserMessage.QuickLoginResponse>,
    private val result: UserMessage.Result<UserMessage.QuickLoginResponse>?): QuickLoginPreMobileListener() {
    /**
     * Marks quick login on and stores the token, then asks for the one-pass token. Its listener
     * sends the reply.
     */
    override fun onGetMobileNumberSuccess(ydToken: String, mobileNumber: String) {
        IotLoginManager.getInstance().shouldQuickLogin = true
        IotLoginManager.getInstance().token = ydToken
        manager.element.quickLogin.onePass(QuickLoginTokenCallback(manager, response, result))
    }

    override fun onGetMobileNumberError(ydToken: String, msg: String) {
        // On failure, the SDK message is replaced by the fixed "NOT_SUPPORT" text.
        IotLoginManager.getInstance().shouldQuickLogin = false
        response.element.code = -1
        response.element.message = "NOT_SUPPORT"
        result?.success(response.element)
    }
}

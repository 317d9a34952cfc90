package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import kotlin.jvm.internal.Ref

class QuickLoginTokenCallback(private val manager: Ref.ObjectRef<IotLoginManager>,
                              private val response: Ref.ObjectRef<UserMessage.QuickLoginResponse>,
                              private val result: UserMessage.Result<UserMessage.QuickLoginResponse>?
                              ): QuickLoginTokenListener() {
    override fun onGetTokenSuccess(ydToken: String, accessCode: String) {
        // This clears the token that the pre-mobile step stored, before replying.
        manager.element.token = ""
        response.element.accessToken = accessCode
        response.element.token = ydToken
        response.element.code = 0
        result?.success(response.element)
        // The screen is closed only after the reply has been sent.
        manager.element.quickLogin.quitActivity()
    }

    override fun onGetTokenError(ydToken: String, msg: String) {
        // A token failure turns quick login off again and replies with code -1.
        IotLoginManager.getInstance().shouldQuickLogin = false
        response.element.code = -1
        response.element.message = msg
        result?.success(response.element)
    }
}

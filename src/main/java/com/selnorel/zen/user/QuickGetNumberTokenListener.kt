package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import kotlin.jvm.internal.Ref

/**
 * Fills the shared response in place and delivers it through result; with a null result the
 * outcome is dropped.
 */
class QuickGetNumberTokenListener(
    private val manager: Ref.ObjectRef<IotLoginManager>,
    private val response: Ref.ObjectRef<UserMessage.QuickLoginResponse>,
    private val result: UserMessage.Result<UserMessage.QuickLoginResponse>?
) : QuickLoginTokenListener() {
    override fun onGetTokenSuccess(ydToken: String, accessCode: String) {
        manager.element.token = ""
        response.element.accessToken = accessCode
        response.element.token = ydToken
        response.element.code = 0L
        result?.success(response.element)
        // The quitActivity step runs only on success, after the response is delivered; the error
        // path leaves it open.
        manager.element.quickLogin.quitActivity()
    }

    override fun onGetTokenError(ydToken: String, msg: String) {
        response.element.code = -1L
        response.element.message = msg
        result?.success(response.element)
    }
}

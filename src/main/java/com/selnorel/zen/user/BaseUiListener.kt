/*
 * Handles a QQ login result by reading openid and access_token from the JSON response and passing
 * them to the shared IotLoginManager's qqSignInHandler. Errors and cancels are only printed.
 */
package com.selnorel.zen.user

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

class BaseUiListener : IUiListener {
    override fun onComplete(response: Any) {
        val jsonObject: JSONObject = response as JSONObject
        try {
            val openId: String = jsonObject.getString("openid")
            val accessToken: String = jsonObject.getString("access_token")
            IotLoginManager.getInstance().qqSignInHandler!!.invoke(openId,accessToken ,"")
        } catch (e: Exception) {
            IotLoginManager.getInstance().qqSignInHandler!!.invoke("","", "QQ授权登录失败")
        }
    }

    override fun onError(e: UiError ) {
        val msg = "code:" + e.errorCode + ", msg:" +
        e.errorMessage + ", detail:" + e.errorDetail;
        print(msg)
    }

    override fun onCancel() {
        print("onCancel")
    }

    override fun onWarning(code: Int) {
        TODO("Not yet implemented")
    }

}

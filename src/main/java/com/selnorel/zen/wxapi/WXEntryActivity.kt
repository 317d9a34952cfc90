/*
 * Receives WeChat SDK callbacks and turns an authorization response into calls on the sign-in
 * handler held by IotLoginManager. onCreate and onNewIntent hand the intent to IWXAPI, which calls
 * back onResp. onResp maps the error code to a message, passes a successful auth code on,
 * finishes, then reports any message.
 */
package com.selnorel.zen.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.selnorel.zen.user.IotLoginManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI
    private val wxAppID = "YOUR_WECHAT_APP_ID"
    /**
     * Empty means success, so no error callback follows.
     */
    private var result = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWxSDK()
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the intent given to the SDK.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        TODO("Not yet implemented")
    }

    private fun initWxSDK() {
        api = WXAPIFactory.createWXAPI(this, wxAppID, true)
        api.registerApp(wxAppID)
    }

    override fun onResp(baseResp: BaseResp?) {
        // A null response has a null errCode and falls to the else branch.
        result = when (baseResp?.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> "请求被拒绝"
            BaseResp.ErrCode.ERR_USER_CANCEL -> "操作取消"
            BaseResp.ErrCode.ERR_OK -> ""
            else -> "未知错误"
        }
        // Only a successful SendAuth response carries a code, sent with an empty error string.
        if (baseResp?.type == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            val code = (baseResp as SendAuth.Resp).code
            val wechatSignInHandler = IotLoginManager.getInstance().wechatSignInHandler
            if (wechatSignInHandler != null) {
                wechatSignInHandler(code, "")
            }
        }
        finish()
        // finish() only schedules closing, so this still runs.
        if (result.isNotEmpty()) {
            val wechatSignInHandler = IotLoginManager.getInstance().wechatSignInHandler
            if (wechatSignInHandler != null) {
                wechatSignInHandler("", result)
            }
        }
    }
}

/*
 * Holds one shared login coordinator that starts Google, Facebook, WeChat and QQ sign-in and
 * stores the caller's result callback for each. The lateinit clients, activity and context must be
 * assigned before any sign-in method runs, or Kotlin throws on access. Each sign-in method stores
 * its handler before starting the flow. The Google and Facebook methods only launch their flow and
 * never call the handler here, while the WeChat and QQ paths can call it directly. Each new call
 * overwrites the previous handler, so only the latest caller is told the result.
 */
package com.selnorel.zen.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.selnorel.zen.UserMessage
import com.netease.nis.quicklogin.QuickLogin
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.umeng.message.PushAgent
import org.json.JSONObject

class IotLoginManager {
    var mPushAgent: PushAgent? = null
    lateinit var googleSignInClient :GoogleSignInClient
    var googleSignInHandler :((idToken : String,msg :String)->Unit)? = null
    var facebookSignInHandler :((fbToken : String,msg :String)->Unit)? = null
    var wechatSignInHandler :((code : String,msg :String)->Unit)? = null
    var qqSignInHandler :((openid : String,token :String,msg :String) -> Unit)? = null
    /**
     * This is a separate listener instance; signInWithQQ passes its own anonymous listener
     * instead.
     */
    val qqLoginListener  = BaseUiListener()
    /**
     * This request code goes with the Google sign-in intent, so the matching activity result can
     * be recognised by it.
     */
    val RC_SIGN_IN = 3
    var shouldQuickLogin:Boolean = false
    lateinit var quickLogin                 : QuickLogin
    lateinit var applicationContext         : Context
    lateinit var activity                   : Activity
    lateinit var userFlutterApi             : UserMessage.FlutterUserApi//IOT的用户账号信息
    lateinit var wxApi                      : IWXAPI// WeiXin 微信客户端API实例
    lateinit var qqTencent                  : Tencent// QQ 客户端API  实例
    var deviceToken                         : String = ""
    var token                               : String = ""
    companion object {
        /**
         * The holder object is initialised on the first getInstance call, and the JVM makes that
         * initialisation thread-safe. Every caller gets the same instance, which BaseUiListener
         * relies on to reach qqSignInHandler.
         */
        private object Helper {val INSTANCE = IotLoginManager()}
        fun getInstance() = Helper.INSTANCE

    }

    fun settingUIConfig(context : Context){
        // quickLogin must be assigned before this is called.
        quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(context,false))
    }

    fun signInWithGoogle(handler :(idToken : String,msg :String)->Unit) {
        this.googleSignInHandler = handler
        val signInIntent: Intent = googleSignInClient.signInIntent
        // The outcome comes back as an activity result tagged with RC_SIGN_IN, not through the
        // handler here.
        ActivityCompat.startActivityForResult(activity, signInIntent, RC_SIGN_IN, Bundle())

    }

    fun signInWithFacebook(handler : (fbToken : String,msg : String) -> Unit) {
        this.facebookSignInHandler = handler
        // Only the public_profile permission is requested.
        val config = LoginConfiguration(listOf("public_profile"))
        LoginManager.getInstance().logIn(activity,config)
    }

    fun signInWithWechat(handler : (code : String,msg : String) -> Unit) {
        this.wechatSignInHandler = handler
        val isWXAppInstalled: Boolean = wxApi.isWXAppInstalled
        // Without the WeChat app, the handler gets an empty code and an error message at once, and
        // no request is sent.
        if (!isWXAppInstalled) {
            Log.d("Login","还未安装微信！")
            this.wechatSignInHandler!!.invoke("","您还未安装微信客户端！")
            return
        }
        // This asks for the snsapi_userinfo scope with a fixed state string. The auth code arrives
        // asynchronously, not from sendReq.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "speedfox_wechat"
        wxApi.sendReq(req)
    }

    fun signInWithQQ(handle : (openid : String,token : String,msg : String) -> Unit)
    {
        qqSignInHandler = handle
        qqTencent.login(activity, "all",object : IUiListener{
            override fun onComplete(response: Any?) {
                Log.d("qq",response.toString())
                val jsonObject: JSONObject = response as JSONObject
                // It parses the response the same way as BaseUiListener: a missing openid or
                // access_token yields empty values and a failure message.
                try {
                    val openId: String = jsonObject.getString("openid")
                    val accessToken: String = jsonObject.getString("access_token")
                    qqSignInHandler!!.invoke(openId,accessToken ,"")
                } catch (e: Exception) {
                    qqSignInHandler!!.invoke("","", "QQ授权登录失败")
                }
            }

            override fun onError(error: UiError?) {
                // A null error is ignored, so the handler is never called in that case. Cancel and
                // warning likewise do nothing.
                if(error != null)
                {
                    qqSignInHandler!!.invoke("","", error.errorMessage)
                }
            }

            override fun onCancel() {
            }

            override fun onWarning(code: Int) {
            }
        }
        )
    }
}

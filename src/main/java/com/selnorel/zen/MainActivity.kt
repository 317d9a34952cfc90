/*
 * Hosts the Flutter UI and wires the native side to it. configureFlutterEngine binds the device,
 * panel, home, user and message handlers to the engine's messenger. It also hands DeviceService
 * and the IotLoginManager singleton the proxies for calling back into Dart, and gives the login
 * manager the activity, the context and the third-party sign-in clients. Sign-in results come back
 * through the Facebook callback and onActivityResult, which pass a token and an error text to the
 * handlers kept by IotLoginManager.
 */
package com.selnorel.zen

import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.netease.nis.quicklogin.QuickLogin
import com.selnorel.zen.home.HomeService
import com.selnorel.zen.message.SmartMessageService
import com.selnorel.zen.user.IotLoginManager
import com.selnorel.zen.user.UserService
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import unnamed.DeviceService

class MainActivity : FlutterActivity() {
    private val callbackManager = CallbackManager.Factory.create()

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor
        // DeviceService.instance backs both the device channels and the panel channels, so both
        // sets of calls reach the same object.
        DeviceMessage.DeviceApi.setup(messenger, DeviceService.instance)
        DeviceMessage.DevicePanelApi.setup(messenger, DeviceService.instance)
        HomeMessage.HomeApi.setup(messenger, HomeService.getInstance())
        UserMessage.UserApi.setup(messenger, UserService())
        SmartMessage.SmartMessages.setup(messenger, SmartMessageService())

        // These proxies send on the Flutter-side channels; DeviceService holds them in the fields
        // set here.
        DeviceService.flutterScanDeviceApi = DeviceMessage.FlutterScanDeviceApi(messenger)
        DeviceService.flutterAddDeviceApi = DeviceMessage.FlutterAddDeviceApi(messenger)
        DeviceService.flutterPanelApi = DeviceMessage.FlutterPanelApi(messenger)

        val loginManager = IotLoginManager.getInstance()
        loginManager.userFlutterApi = UserMessage.FlutterUserApi(messenger)
        loginManager.activity = this
        loginManager.applicationContext = applicationContext
        loginManager.wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true)
        // The same app id is used both to create the client and to register it.
        loginManager.wxApi.registerApp(WECHAT_APP_ID)
        loginManager.qqTencent = Tencent.createInstance(QQ_APP_ID, applicationContext)
        loginManager.quickLogin = QuickLogin.getInstance(applicationContext, QUICK_LOGIN_BUSINESS_ID)
        loginManager.googleSignInClient = GoogleSignIn.getClient(
            this,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(GOOGLE_CLIENT_ID)
                .requestEmail()
                .build()
        )
        // Each outcome calls facebookSignInHandler with a token and an error text, one of them
        // empty. Success gives the token with "", while cancel and failure give "" with a message.
        // If no handler is set, nothing happens.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                loginManager.facebookSignInHandler?.invoke(result.accessToken.token, "")
            }

            override fun onCancel() {
                loginManager.facebookSignInHandler?.invoke("", "Facebook login cancelled")
            }

            override fun onError(error: FacebookException) {
                loginManager.facebookSignInHandler?.invoke("", error.message ?: "Facebook login failed")
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val loginManager = IotLoginManager.getInstance()
        // Google sign-in is matched by its request code and returns early, so its result never
        // reaches the other SDKs.
        if (requestCode == loginManager.RC_SIGN_IN) {
            try {
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                loginManager.googleSignInHandler?.invoke(account.idToken, "")
            } catch (e: ApiException) {
                // A failed sign-in still answers the handler, with an empty token and a message.
                loginManager.googleSignInHandler?.invoke("", e.message ?: "Google login failed")
            }
            return
        }
        // callbackManager returns true when it takes the result. Only the results it declines go
        // on to Tencent.onActivityResultData.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, loginManager.qqLoginListener)
    }

    companion object {
        /**
         * App ids and keys read by configureFlutterEngine when it builds the sign-in clients.
         */
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        const val QQ_APP_ID = "YOUR_QQ_APP_ID"
        const val QUICK_LOGIN_BUSINESS_ID = "YOUR_QUICK_LOGIN_BUSINESS_ID"
        const val GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID"
    }
}

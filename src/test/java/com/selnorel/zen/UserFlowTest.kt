/*
 * Holds the shared sign-in helpers and the main user flows. These are Google, Facebook, WeChat and
 * QQ sign-in, one-tap login and binding on the carrier page with its custom buttons, push and
 * do-not-disturb settings, language change, and the help center, system bar, WeChat detection and
 * quit calls. SignInTestBase plays each provider's side. It first sends a login request to the
 * host, then answers the activity the host started for a result, or launches WXEntryActivity with
 * a WeChat response, and idles the main looper so the delayed reply to Dart is produced.
 */
package com.selnorel.zen

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.selnorel.zen.UserMessage.ThirdLoginType
import com.selnorel.zen.UserMessage.ThirdLoginType.facebook
import com.selnorel.zen.UserMessage.ThirdLoginType.google
import com.selnorel.zen.UserMessage.ThirdLoginType.qq
import com.selnorel.zen.UserMessage.ThirdLoginType.wechat
import com.selnorel.zen.user.IotLoginManager
import com.selnorel.zen.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO
import java.security.Permission
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Plays the user on the sign-in screens and the one-tap page. */
abstract class SignInTestBase : AppTest() {
    /**
     * Read on every access, so it reflects the login manager's current one-tap object.
     */
    protected val quick get() = IotLoginManager.getInstance().quickLogin
    /**
     * UserApi codec used by third and quickGetNumber to encode their requests.
     */
    protected val codec = UserMessage.UserApi.getCodec()

    /**
     * Runs the queued main-looper tasks so posted callbacks and replies happen before assertions.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sends thirdLogin and returns a reader for the reply; the country code defaults to "44".
     */
    protected fun third(type: ThirdLoginType?, countryCode: String = "44") =
        dart.send("UserApi.thirdLogin", codec, UserMessage.ThirdRequest().also { it.type = type; it.countryCode = countryCode })

    /**
     * Checks the request code of the last activity started for a result, then feeds resultCode and
     * data back to it and idles; it fails if no activity was started for a result.
     */
    protected fun answer(requestCode: Int, resultCode: Int, data: Intent = Intent()) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        shadowOf(activity).receiveResult(started.intent, resultCode, data)
        idle()
    }

    /**
     * Installing this package makes isWechatInstalled true and lets WeChat login go ahead.
     */
    protected fun installWechat() =
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    /**
     * The SendAuth response is written into a Bundle and passed as intent extras to a freshly
     * set-up WXEntryActivity; a null code with an error code plays a failure.
     */
    protected fun wechatAnswers(code: String?, err: Int = BaseResp.ErrCode.ERR_OK) {
        val b = Bundle()
        SendAuth.Resp().also { it.code = code; it.errCode = err }.toBundle(b)
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtras(b)).setup()
        idle()
    }

    /**
     * Plays a successful sign-in, with id as the value the user name is built from: Google with
     * "g-token" gives "gg:g-token". WeChat is installed first, since login fails without it.
     */
    protected fun signIn(type: ThirdLoginType, countryCode: String, id: String): UserMessage.UserResponse {
        if (type == wechat) installWechat()
        val reply = third(type, countryCode)
        when (type) {
            google -> answer(3, RESULT_OK, Intent().putExtra("idToken", id))
            facebook -> answer(64206, RESULT_OK, Intent().putExtra("access_token", id))
            wechat -> wechatAnswers(id)
            qq -> answer(11101, RESULT_OK, Intent().putExtra("openid", id).putExtra("access_token", "qq-token"))
        }
        return result(reply()!!)
    }

    protected fun info() = result<UserMessage.TuyaUserInfo>(dart.user("getUserInfo"))

    /**
     * Sets the SIM state on the shadow TelephonyManager, which decides whether quickGetNumber can
     * go ahead.
     */
    protected fun setSim(state: Int) = shadowOf(activity.getSystemService(TelephonyManager::class.java)).setSimState(state)

    protected fun quickGetNumber(isLogin: Boolean) = dart.send("UserApi.quickGetNumber", codec, isLogin)

    /** One-tap login with a fresh prefetch: the carrier gives the number and the page opens. */
    protected fun openPage(isLogin: Boolean): () -> Map<String, Any?>? {
        // The token and shouldQuickLogin are cleared before each page, and answerMobileNumber then
        // supplies the carrier number.
        IotLoginManager.getInstance().apply { token = ""; shouldQuickLogin = false }
        setSim(TelephonyManager.SIM_STATE_READY)
        val reply = quickGetNumber(isLogin)
        quick.answerMobileNumber("yd-pre", "138****0000")
        return reply
    }

    /**
     * Index 0 is the "relative" view with the login choices; index 1 is "skip_btn", which exists
     * only in bind mode.
     */
    protected fun view(id: Int, index: Int = 0): View = quick.unifyUiConfig.customViews[index].view.findViewById(id)

    /**
     * rules is set only if getDNDList calls onSuccess before returning; on onError it stays null
     * and the !! below throws.
     */
    protected fun dndRules(): List<DeviceAlarmNotDisturbVO> {
        var rules: List<DeviceAlarmNotDisturbVO>? = null
        TuyaHomeSdk.getMessageInstance().getDNDList(object : ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> {
            override fun onSuccess(result: ArrayList<DeviceAlarmNotDisturbVO>?) { rules = result }
            override fun onError(errorCode: String?, errorMessage: String?) {}
        })
        return rules!!
    }
}

class UserFlowTest : SignInTestBase() {
    @Test
    fun changeSwitchesTheLanguage() {
        // The default locale is restored in finally so the change cannot leak into later tests.
        val before = Locale.getDefault()
        try {
            // The tag "fr-CA" must become CANADA_FRENCH both as the default locale and in the
            // app's resources.
            dart.user("change", "fr-CA")
            assertEquals(Locale.CANADA_FRENCH, Locale.getDefault())
            assertEquals(Locale.CANADA_FRENCH, activity.applicationContext.resources.configuration.locales[0])
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun marketingPushIsSetAndRead() {
        signUp()
        assertEquals(false, result<Boolean>(dart.user("getMarketingPushStatus")))
        assertEquals(0L, code(dart.user("setMarketingPushStatusWithStatus", true)))
        assertEquals(true, result<Boolean>(dart.user("getMarketingPushStatus")))
    }

    @Test
    fun pushIsSetAndRead() {
        signUp()
        assertEquals(false, result<Boolean>(dart.user("getPushStatus")))
        assertEquals(0L, code(dart.user("setPushStatusWithStatus", true)))
        assertEquals(true, result<Boolean>(dart.user("getPushStatus")))
    }

    @Test
    fun enablingDoNotDisturbAddsARuleForThePairedLamp() {
        pairLamp()
        assertEquals(0L, code(dart.user("setPushNoDisturbSettingStatus", true)))
        assertEquals(true, result<Boolean>(dart.user("getPushNoDisturbSettingStatus")))
        val rule = dndRules().single()
        // The rule spans 12:30 to 14:00 with loops "1111111".
        assertEquals(listOf("12:30", "14:00", "1111111"), listOf(rule.startTime, rule.endTime, rule.loops))
    }

    @Test
    fun googleSignInLogsInWithTheIdToken() {
        val res = signIn(google, "44", "g-token")
        assertEquals(0L to "Google login success", res.code to res.message)
        // The user name is the provider prefix plus the token, and the country code is passed
        // through.
        assertEquals("gg:g-token" to "44", info().let { it.userName to it.countryCode })
    }

    @Test
    fun facebookSignInLogsInWithTheAccessToken() {
        val res = signIn(facebook, "44", "fb-token")
        assertEquals(0L to "Facebook login success", res.code to res.message)
        assertEquals("fb:fb-token" to "44", info().let { it.userName to it.countryCode })
    }

    @Test
    fun wechatSignInAsksTheWechatAppAndLogsInWithItsCode() {
        installWechat()
        val reply = third(wechat)
        // The host starts the WeChat app's auth activity with scope snsapi_userinfo.
        val request = shadowOf(activity).nextStartedActivity
        assertEquals("com.tencent.mm" to "snsapi_userinfo", request.`package` to request.getStringExtra("wx_auth_req_scope"))
        wechatAnswers("wx-code")
        assertEquals(0L, result<UserMessage.UserResponse>(reply()!!).code)
        assertEquals("wx:wx-code" to "44", info().let { it.userName to it.countryCode })
    }

    @Test
    fun qqSignInLogsInWithTheOpenId() {
        assertEquals(0L, signIn(qq, "44", "qq-open").code)
        assertEquals("qq:qq-open" to "44", info().let { it.userName to it.countryCode })
    }

    @Test
    fun anUnknownSignInTypeIsRefused() {
        // A null type is refused at once, with no provider answer needed.
        val res = result<UserMessage.UserResponse>(third(null)()!!)
        assertEquals(-1L to "Login type invalid!", res.code to res.message)
        assertEquals(false, result<UserMessage.LoginResult>(dart.user("isLogin")).isLogin)
    }

    @Test
    fun oneTapLoginRepliesWithTheCarrierToken() {
        val reply = openPage(true)
        assertTrue(quick.isPageOpen)
        // openPage set shouldQuickLogin to false, so true here comes from the successful prefetch.
        assertEquals(true, result<Boolean>(dart.user("shouldQuickLogin")))
        // answerToken closes the page and answers code 0 with both tokens.
        quick.answerToken("yd-tap", "access-1")
        idle()
        val res = result<UserMessage.QuickLoginResponse>(reply()!!)
        assertEquals(listOf(0L, "yd-tap", "access-1"), listOf(res.code, res.token, res.accessToken))
        assertFalse(quick.isPageOpen)
    }

    @Test
    fun loginPageButtonsSignInOrHandBackToDart() {
        installWechat()
        openPage(true)
        // With WeChat installed, the click keeps the page open until WeChat answers.
        view(R.id.weixin).performClick()
        assertTrue(quick.isPageOpen)
        wechatAnswers("wx-page")
        assertFalse(quick.isPageOpen)
        // Sign-ins started from the page use "86".
        assertEquals("wx:wx-page" to "86", info().let { it.userName to it.countryCode })
        // A successful page sign-in sends an empty string to Dart.
        assertEquals(listOf(listOf("")), dart.receivedOn("FlutterUserApi.thirdLoginSuccess"))

        openPage(true)
        view(R.id.qq).performClick()
        // The QQ click closes the page before the QQ result arrives.
        assertFalse(quick.isPageOpen)
        answer(11101, RESULT_OK, Intent().putExtra("openid", "qq-page").putExtra("access_token", "t"))
        assertEquals("qq:qq-page" to "86", info().let { it.userName to it.countryCode })
        assertEquals(2, dart.receivedOn("FlutterUserApi.thirdLoginSuccess").size)

        openPage(true)
        // "button" closes the page at once; loginWithOtherNumber reaches Dart only after idle.
        view(R.id.button).performClick()
        assertFalse(quick.isPageOpen)
        idle()
        assertEquals(1, dart.receivedOn("FlutterUserApi.loginWithOtherNumber").size)
    }

    @Test
    fun bindPageSkipAndOtherNumberHandBackToDart() {
        openPage(false)
        // skip_btn sits in the second custom view, present only in bind mode.
        view(R.id.skip_btn, 1).performClick()
        assertFalse(quick.isPageOpen)
        idle()
        // Skip is reported like a successful sign-in, with an empty string.
        assertEquals(listOf(listOf("")), dart.receivedOn("FlutterUserApi.thirdLoginSuccess"))

        openPage(false)
        // other_button closes the page and asks Dart to bind another number.
        view(R.id.other_button).performClick()
        idle()
        assertFalse(quick.isPageOpen)
        assertEquals(1, dart.receivedOn("FlutterUserApi.bindingWithOtherNumber").size)
    }

    @Test
    fun helpCenterOpensItsRoute() {
        // Replies with a null result and opens the route through the intent's data URI.
        assertEquals(mapOf("result" to null), dart.user("gotoHelpCenter"))
        assertEquals("tuyaSmart://helpCenter", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun hideNativeBarAnswers() {
        // Only these three flags are compared; other visibility bits are masked off.
        val bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        assertEquals(mapOf("result" to null), dart.user("hideNativeBar", true))
        assertEquals(bars, activity.window.decorView.systemUiVisibility and bars)
        assertEquals(mapOf("result" to null), dart.user("hideNativeBar", false))
        assertEquals(0, activity.window.decorView.systemUiVisibility and bars)
    }

    @Test
    fun isWechatInstalledFollowsThePackageManager() {
        assertEquals(false, result<Boolean>(dart.user("isWechatInstalled")))
        installWechat()
        assertEquals(true, result<Boolean>(dart.user("isWechatInstalled")))
    }

    @Test
    fun quitAppFinishesTheActivityAndExits() {
        val before = System.getSecurityManager()
        // checkExit throws so System.exit in quitApp comes back as an error reply instead of
        // stopping the JVM; the permission checks do nothing, so everything else is allowed.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) { throw SecurityException("exit $status") }
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
        })
        // The previous manager is restored before any assertion can fail.
        val reply = try { dart.user("quitApp") } finally { System.setSecurityManager(before) }
        assertTrue(activity.isFinishing)
        val error = reply["error"] as Map<*, *>
        // The error reply carries the exception's simple name as code and its toString as message,
        // which shows that exit status 0 was asked for.
        assertEquals("SecurityException" to "java.lang.SecurityException: exit 0", error["code"] to error["message"])
    }
}

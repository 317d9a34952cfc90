/*
 * Checks the edge rules of third-party and one-tap login. It covers which country code each
 * provider sends when Dart passes "" or "86", how a cancelled or failed sign-in answers -1 with
 * its message, and what happens without WeChat or a SIM. It also covers how a failed one-tap turns
 * shouldQuickLogin off, how the page changes in bind mode, and when do-not-disturb rules are
 * added. Tests start a login with the SignInTestBase helpers, play the provider's answer, then
 * read the delayed reply.
 */
package com.selnorel.zen

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_FIRST_USER
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import com.selnorel.zen.UserMessage.ThirdLoginType
import com.selnorel.zen.UserMessage.ThirdLoginType.facebook
import com.selnorel.zen.UserMessage.ThirdLoginType.google
import com.selnorel.zen.UserMessage.ThirdLoginType.qq
import com.selnorel.zen.UserMessage.ThirdLoginType.wechat
import com.selnorel.zen.user.IotLoginManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ThirdLoginRulesTest : SignInTestBase() {
    /**
     * third() returns a reader for the reply, so it is checked only after user() has played the
     * provider's answer; a null reply means the host never answered Dart.
     */
    private fun fails(type: ThirdLoginType, message: String?, user: () -> Unit) {
        val reply = third(type)
        user()
        assertNotNull("no reply to Dart", reply())
        val res = result<UserMessage.UserResponse>(reply()!!)
        // Every failure must reply code -1 with exactly the given message.
        assertEquals(-1L to message, res.code to res.message)
    }

    private fun shouldQuickLogin() = result<Boolean>(dart.user("shouldQuickLogin"))

    @Test
    fun googleAndFacebookSend1ForAnEmptyOr86Code() {
        // For Google and Facebook, both "" and "86" come out as "1".
        for ((i, countryCode) in listOf("", "86").withIndex()) for (type in listOf(google, facebook)) {
            assertEquals(0L, signIn(type, countryCode, "id$i").code)
            assertEquals("1", info().countryCode)
        }
    }

    @Test
    fun wechatAndQqSend86ForAnEmptyCode() {
        // For WeChat and QQ, an empty code becomes "86".
        for (type in listOf(wechat, qq)) {
            assertEquals(0L, signIn(type, "", "id").code)
            assertEquals("86", info().countryCode)
        }
    }

    @Test
    fun aSignInErrorOrCancelAnswersMinusOneWithTheMessage() {
        // 3, 64206 and 11101 are the request codes the helpers expect the Google, Facebook and QQ
        // activities to be started with.
        fails(google, "12501: sign-in did not return an id token") { answer(3, RESULT_CANCELED) }
        fails(facebook, "Facebook login cancelled") { answer(64206, RESULT_CANCELED) }
        // A Facebook failure reports the "error" extra as its message.
        fails(facebook, "token expired") { answer(64206, RESULT_FIRST_USER, Intent().putExtra("error", "token expired")) }
        installWechat()
        // WeChat answers arrive through WXEntryActivity; the user-cancel and auth-denied codes
        // each give their own message.
        fails(wechat, "操作取消") { wechatAnswers(null, BaseResp.ErrCode.ERR_USER_CANCEL) }
        fails(wechat, "请求被拒绝") { wechatAnswers(null, BaseResp.ErrCode.ERR_AUTH_DENIED) }
        // None of these failures leaves a user logged in.
        assertEquals(false, result<UserMessage.LoginResult>(dart.user("isLogin")).isLogin)
    }

    @Test
    fun withoutWechatTheLoginFailsWithoutARequest() {
        // Without the WeChat package the reply fails at once and no activity is started.
        fails(wechat, "您还未安装微信客户端！") {}
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutASimQuickGetNumberFailsWithoutAPrefetch() {
        IotLoginManager.getInstance().token = ""
        // With the SIM absent the reply is -1 "failed" at once; no number request is pending, so
        // failMobileNumber throws.
        setSim(TelephonyManager.SIM_STATE_ABSENT)
        val res = result<UserMessage.QuickLoginResponse>(quickGetNumber(true)()!!)
        assertEquals(-1L to "failed", res.code to res.message)
        assertThrows(IllegalStateException::class.java) { quick.failMobileNumber("none pending") }
    }

    @Test
    fun aFailedPrefetchIsNotSupportedAndTurnsQuickLoginOff() {
        // shouldQuickLogin starts true so the test can see the failure turn it off.
        IotLoginManager.getInstance().apply { token = ""; shouldQuickLogin = true }
        setSim(TelephonyManager.SIM_STATE_READY)
        val reply = quickGetNumber(true)
        quick.failMobileNumber("no carrier")
        val res = result<UserMessage.QuickLoginResponse>(reply()!!)
        // A failed prefetch answers NOT_SUPPORT instead of the carrier's text.
        assertEquals(-1L to "NOT_SUPPORT", res.code to res.message)
        assertEquals(false, shouldQuickLogin())
    }

    @Test
    fun aFailedTapTurnsQuickLoginOffAndThePrefetchedNumberIsReused() {
        val first = openPage(true)
        // Failing the tap answers the first call with the carrier's message.
        quick.failToken("page closed")
        val res = result<UserMessage.QuickLoginResponse>(first()!!)
        assertEquals(-1L to "page closed", res.code to res.message)
        assertEquals(false, shouldQuickLogin())
        // the number prefetched for the first call is kept, so no new prefetch is needed
        val second = quickGetNumber(true)
        // The second call is answered by the token alone, with no answerMobileNumber first.
        quick.answerToken("yd-2", "access-2")
        val ok = result<UserMessage.QuickLoginResponse>(second()!!)
        assertEquals(listOf(0L, "yd-2", "access-2"), listOf(ok.code, ok.token, ok.accessToken))
        // The one-tap token goes to Dart in the reply and is not kept in the manager's token
        // field.
        assertEquals("", IotLoginManager.getInstance().token)
    }

    @Test
    fun aFailedSignInFromThePageTellsDartWhy() {
        openPage(true)
        // Without WeChat installed, the click leaves the page open.
        view(R.id.weixin).performClick()
        idle()
        assertTrue(quick.isPageOpen)
        view(R.id.qq).performClick()
        // The QQ click closes the page, and a result without an openid fails.
        answer(11101, RESULT_OK)
        assertFalse(quick.isPageOpen)
        // Both failures go to Dart on thirdLoginSuccess, each with its message as the first
        // argument.
        assertEquals(listOf("您还未安装微信客户端！", "QQ授权登录失败"), dart.receivedOn("FlutterUserApi.thirdLoginSuccess").map { it!![0] })
    }

    @Test
    fun bindModeHidesTheLoginChoicesAndAddsSkip() {
        // button, weixin and qq are the login choices; other_button belongs to bind mode.
        val ids = listOf(R.id.button, R.id.weixin, R.id.qq, R.id.other_button)
        openPage(true)
        assertEquals("登录发现更多精彩" to "一键登录", quick.unifyUiConfig.let { it.navigationTitle to it.loginBtnText })
        // Login mode has only the "relative" custom view; bind mode adds "skip_btn".
        assertEquals(listOf("relative"), quick.unifyUiConfig.customViews.map { it.viewId })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), ids.map { view(it).visibility })
        openPage(false)
        assertEquals("绑定手机号" to "一键绑定", quick.unifyUiConfig.let { it.navigationTitle to it.loginBtnText })
        assertEquals(listOf("relative", "skip_btn"), quick.unifyUiConfig.customViews.map { it.viewId })
        // Bind mode makes the three login choices INVISIBLE, so they keep their space, and shows
        // other_button.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE), ids.map { view(it).visibility })
    }

    @Test
    fun doNotDisturbAddsOneRuleOnlyWhenADeviceIsPaired() {
        signUp("bo@example.com")
        // With no device paired, enabling still answers 0 but adds no rule.
        assertEquals(0L, code(dart.user("setPushNoDisturbSettingStatus", true)))
        assertTrue(dndRules().isEmpty())
        pairLamp()
        dart.user("setPushNoDisturbSettingStatus", true)
        dart.user("setPushNoDisturbSettingStatus", true)
        // Enabling twice with a lamp paired leaves a single rule.
        assertEquals(1, dndRules().size)
        assertEquals(0L, code(dart.user("setPushNoDisturbSettingStatus", false)))
        assertEquals(false, result<Boolean>(dart.user("getPushNoDisturbSettingStatus")))
        // Disabling answers 0 and reads back false, yet the rule is kept.
        assertEquals(1, dndRules().size)
    }
}

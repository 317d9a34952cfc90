/*
 * Checks start-up wiring. After sign-up each host API answers a basic call, and the Flutter-side
 * APIs held by DeviceService and by the login manager reach Dart. The login manager also holds the
 * activity, the application and its sign-in clients. The second test checks that accepting the
 * privacy agreement registers push with an alias equal to the device token and hands that token to
 * the cloud.
 */
package com.selnorel.zen

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.selnorel.zen.user.IotLoginManager
import com.selnorel.zen.user.MyActivityManager
import com.tuya.smart.home.sdk.TuyaCloud
import com.umeng.message.PushAgent
import org.junit.Assert.*
import org.junit.Test
import unnamed.DeviceService

class StartTest : AppTest() {
    @Test
    fun s1EveryHostApiAnswersAndTheLoginManagerIsWired() {
        signUp()
        assertEquals(true, result<UserMessage.LoginResult>(dart.user("isLogin")).isLogin)
        val homeId = homeId()
        // signUp and homeId leave exactly one device list, and it is empty.
        assertEquals(listOf(listOf(emptyList<Any>())), dart.receivedOn("FlutterAddDeviceApi.didGetDeviceList"))
        assertTrue(result<String>(dart.device("getToken", homeId.toString())).isNotEmpty())
        // An unknown device id fails with the device-model error text.
        assertEquals("java.lang.Throwable: device model empty", (dart.panel("getDeviceModel", "nope")["error"] as Map<*, *>)["message"])
        assertEquals(0L, result<SmartMessage.SmartFeedbackTypeListResponse>(dart.messages("getFeedbackTypeList")).code)

        val lm = IotLoginManager.getInstance()
        // These calls go straight through the host's Flutter APIs with empty callbacks; each must
        // show up once on its Dart channel.
        DeviceService.flutterScanDeviceApi.didWifiConfigListener(false) {}
        DeviceService.flutterPanelApi.didChangeDeviceDPCodes(mapOf("1" to true), true) {}
        lm.userFlutterApi.loginWithOtherNumber {}
        assertEquals(listOf(listOf(false)), dart.receivedOn("FlutterScanDeviceApi.didWifiConfigListener"))
        assertEquals(listOf(listOf(mapOf("1" to true), true)), dart.receivedOn("FlutterPanelApi.didChangeDeviceDPCodes"))
        assertEquals(1, dart.receivedOn("FlutterUserApi.loginWithOtherNumber").size)

        assertSame(activity, lm.activity)
        assertSame(activity.application, lm.applicationContext)
        assertTrue(lm.applicationContext is MainApplication)
        assertSame(activity, MyActivityManager.getInstance().getCurrentActivity())
        // The Google client is built with the app's client id as the server client id.
        assertEquals(MainActivity.GOOGLE_CLIENT_ID, lm.googleSignInClient.signInIntent.getStringExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID))
        assertNotNull(lm.wxApi)
        assertNotNull(lm.qqTencent)
        assertNotNull(lm.quickLogin)
    }

    @Test
    fun s2PrivacyAgreementRegistersPushWithAliasAndCloud() {
        // No push token is registered until the agreement is confirmed.
        assertTrue(TuyaCloud.pushTokens().isEmpty())
        assertNull(dart.user("confirmPrivacyAgreement")["error"])
        val lm = IotLoginManager.getInstance()
        val token = lm.deviceToken
        assertTrue(token.isNotEmpty())
        assertSame(PushAgent.getInstance(activity), lm.mPushAgent)
        // The push alias under "TUYA_SMART" is the device token itself.
        assertEquals(mapOf("TUYA_SMART" to token), lm.mPushAgent!!.aliases)
        assertEquals(listOf(token), TuyaCloud.pushTokens())
    }
}

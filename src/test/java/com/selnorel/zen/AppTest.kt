package com.selnorel.zen

import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.home.sdk.TuyaCloud
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.DeviceService

/** Launches MainActivity on a fresh cloud; Dart's part is played over the engine's messenger. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var activity: MainActivity
    protected lateinit var dart: Dart

    @Before
    fun launch() {
        TuyaCloud.reset()
        DeviceService.dpMapCache.clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = Dart(activity.flutterEngine.dartExecutor)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> result(reply: Map<String, Any?>) = reply["result"] as T

    protected fun code(reply: Map<String, Any?>) = result<UserMessage.UserResponse>(reply).code

    protected fun userRequest(type: UserMessage.LoginType, account: String, password: String? = null, code: String? = null) =
        UserMessage.UserRequest().also {
            it.type = type; it.countryCode = "1"; it.account = account; it.password = password; it.code = code
        }

    protected fun codeRequest(type: UserMessage.CodeType, userName: String) =
        UserMessage.VerifyCodeRequest().also { it.type = type; it.countryCode = "1"; it.userName = userName }

    /** Registers an email account with the code the cloud sent to it, which also logs it in. */
    protected fun signUp(email: String = "ada@example.com", password: String = "secret") {
        dart.user("sendVerifyCode", codeRequest(UserMessage.CodeType.register, email))
        assertEquals(0L, code(dart.user("register", userRequest(UserMessage.LoginType.email, email, password, TuyaCloud.lastCode(email)))))
    }

    /** Puts a lamp product's device in radio range: dp 1 switch (bool), dp 2 brightness (value), dp 3 night light (bool). */
    protected fun lampInRange(uuid: String = "lamp-uuid-1") {
        TuyaCloud.addProduct("lamp", "Desk lamp", "https://icons.example/lamp.png", listOf(
            SchemaBean().also { it.id = "1"; it.code = "switch_led"; it.type = "bool" },
            SchemaBean().also { it.id = "2"; it.code = "bright_value"; it.type = "value" },
            SchemaBean().also { it.id = "3"; it.code = "switch_night"; it.type = "bool" }
        ))
        TuyaCloud.putInRange(ScanDeviceBean().also {
            it.uuid = uuid; it.productId = "lamp"; it.mac = "a4:c1:38:00:00:01"; it.address = "A4:C1:38:00:00:01"; it.flag = 1
        })
    }

    /** The first home's id, creating "My Home" when the user has none. */
    protected fun homeId() = result<List<HomeMessage.HomeModel>>(dart.home("getHomeList"))[0].homeId!!

    /** Signs up, scans the lamp and pairs it into the first home; returns the home id and the device id. */
    protected fun pairLamp(): Pair<Long, String> {
        signUp()
        val homeId = homeId()
        lampInRange()
        dart.device("startScan")
        val lamp = dart.receivedOn("FlutterScanDeviceApi.didDiscoveryDevice").last()!![0]
        dart.device("stopScan")
        assertEquals(null, dart.device("connectDevice", lamp, homeId.toString(), "home-wifi", "wifi-pass")["error"])
        dart.device("getDeviceList", homeId.toString())
        @Suppress("UNCHECKED_CAST")
        val devices = dart.receivedOn("FlutterAddDeviceApi.didGetDeviceList").last()!![0] as List<DeviceMessage.TuyaSmartDeviceModel>
        return homeId to devices.single().devId
    }
}

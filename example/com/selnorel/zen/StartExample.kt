/*
 * Drives the whole app in one Robolectric test. It builds MainActivity, wraps the engine's
 * messenger in Dart, and takes a user through a verification code, registration, login, the home
 * lookup, a device scan, pairing and a data point change. Each host reply is printed with its
 * model objects flattened into maps, and each call back to Dart is printed through onReceive as it
 * arrives. Later steps read values out of earlier replies and callbacks, so the calls must keep
 * this order.
 */
package com.selnorel.zen

import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.home.sdk.TuyaCloud
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app: launches MainActivity under Robolectric and plays Dart's part, printing each
 * reply and each call back to Dart. Run it with
 * mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        TuyaCloud.reset()
        // setup() carries the activity through its start, which runs configureFlutterEngine and
        // registers the host handlers on the engine's dartExecutor that Dart then sends to.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = Dart(activity.flutterEngine.dartExecutor)
        fun show(name: String, reply: Map<String, Any?>) = reply.also { println("-> $name: ${describe(it)}") }
        dart.onReceive = { channel, args -> println("<- Dart $channel ${describe(args)}") }

        val email = "ada@example.com"
        show("sendVerifyCode", dart.user("sendVerifyCode", UserMessage.VerifyCodeRequest().apply {
            type = UserMessage.CodeType.register; countryCode = "1"; userName = email
        }))
        show("register", dart.user("register", UserMessage.UserRequest().apply {
            type = UserMessage.LoginType.email; countryCode = "1"; account = email
            // The code is looked up for the same account the sendVerifyCode call above used, so
            // that call has to come first.
            password = "secret"; code = TuyaCloud.lastCode(email)
        }))
        show("login", dart.user("login", UserMessage.UserRequest().apply {
            type = UserMessage.LoginType.email; countryCode = "1"; account = email; password = "secret"
        }))
        // The reply's result list is already decoded into HomeModel objects by the HomeApi codec,
        // and [0] throws when the account has no home.
        @Suppress("UNCHECKED_CAST")
        val home = (show("getHomeList", dart.home("getHomeList"))["result"] as List<HomeMessage.HomeModel>)[0]

        // The world's part: a lamp advertising in radio range.
        TuyaCloud.addProduct("lamp", "Desk lamp", "https://icons.example/lamp.png", listOf(SchemaBean().apply {
            id = "1"; code = "switch_led"; type = "bool"
        }))
        TuyaCloud.putInRange(ScanDeviceBean().apply {
            uuid = "lamp-uuid-1"; productId = "lamp"; mac = "a4:c1:38:00:00:01"; address = "A4:C1:38:00:00:01"; flag = 1
        })
        show("startScan", dart.device("startScan"))
        show("stopScan", dart.device("stopScan"))
        // Scan results reach this test only as didDiscoveryDevice calls back to Dart. first()
        // throws if none came, and [0] takes that call's first argument, which goes unchanged to
        // connectDevice.
        val lamp = dart.receivedOn("FlutterScanDeviceApi.didDiscoveryDevice").first()!![0]
        show("connectDevice", dart.device("connectDevice", lamp, home.homeId.toString(), "home-wifi", "wifi-pass"))
        show("getDeviceList", dart.device("getDeviceList", home.homeId.toString()))
        @Suppress("UNCHECKED_CAST")
        val devices = dart.receivedOn("FlutterAddDeviceApi.didGetDeviceList").last()!![0] as List<DeviceMessage.TuyaSmartDeviceModel>
        show("getDeviceModel", dart.panel("getDeviceModel", devices[0].devId))
        // The key "1" is the schema id given to switch_led in the product added above.
        show("changeDeviceDPS", dart.panel("changeDeviceDPS", mapOf("1" to true), 0L))
    }

    /** Shows the channel models as the maps they travel as. */
    private fun describe(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.mapValues { describe(it.value) }
        is List<*> -> value.map { describe(it) }
        // Plain values pass through. Anything else is taken to have a toMap method, which is
        // reached by reflection because it is not public, so a HomeModel prints as its field map
        // with dealStatus as an int.
        null, is String, is Number, is Boolean -> value
        else -> describe(value.javaClass.getDeclaredMethod("toMap").apply { isAccessible = true }.invoke(value))
    }
}

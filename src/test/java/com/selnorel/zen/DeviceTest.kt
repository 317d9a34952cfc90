/*
 * Covers the main device flows end to end. These are scanning for a lamp in range, pairing it by
 * connecting a scanned device or by AP-mode Wi-Fi config with a home token, and listing a home's
 * devices. They also cover selecting a device with getDeviceModel, then changing its DPs, renaming
 * it, reading its operation log, checking and upgrading firmware, and removing it, plus opening
 * the system settings screens. Cloud-side state is set up through TuyaCloud and the AppTest
 * helpers pairLamp and lampInRange. Results come from reply maps via result, or from
 * dart.receivedOn, where each entry is the argument list of one call the host made on that
 * channel.
 */
package com.selnorel.zen

import android.provider.Settings
import com.selnorel.zen.DeviceMessage.*
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.home.sdk.TuyaCloud
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@Suppress("UNCHECKED_CAST")
class DeviceTest : AppTest() {
    /**
     * Every device reported by scanning since the test began, oldest first.
     */
    private fun scanned() = dart.receivedOn("FlutterScanDeviceApi.didDiscoveryDevice").map { it!![0] as TYBLEAdvModel }
    /**
     * Only the latest list sent to Dart counts; getDeviceList answers on this channel and not in
     * its reply.
     */
    private fun devices() = dart.receivedOn("FlutterAddDeviceApi.didGetDeviceList").last()!![0] as List<TuyaSmartDeviceModel>
    private fun model(devId: String) = result<TuyaSmartDeviceModel>(dart.panel("getDeviceModel", devId))
    /**
     * single() fails unless exactly one firmware entry is listed.
     */
    private fun firmware() = result<List<TuyaSmartFirmwareUpgradeModel>>(dart.panel("getFirmwareUpgradeInfo")).single()

    @Test
    fun getHomeListCreatesMyHomeAndSendsItsDevices() {
        val (homeId, devId) = pairLamp()
        // The first list sent is empty; devices() below reads the latest one.
        assertEquals(listOf<Any>(), dart.receivedOn("FlutterAddDeviceApi.didGetDeviceList").first()!![0])
        val homes = result<List<HomeMessage.HomeModel>>(dart.home("getHomeList"))
        // The user has exactly one home, named "My Home", and its id is the one pairLamp used.
        assertEquals(listOf(homeId to "My Home"), homes.map { it.homeId to it.name })
        assertEquals(listOf(devId), devices().map { it.devId })
    }

    @Test
    fun scanReportsTheProductNameUntilStopped() {
        lampInRange()
        dart.device("startScan")
        // The scan entry carries the product's name and icon next to the uuid.
        assertEquals(listOf(Triple("lamp-uuid-1", "Desk lamp", "https://icons.example/lamp.png")), scanned().map { Triple(it.uuid, it.name, it.icon) })
        dart.device("stopScan")
        // After stopScan a second lamp in range is not reported, so the count stays at 1.
        lampInRange("lamp-uuid-2")
        assertEquals(1, scanned().size)
    }

    @Test
    fun connectDevicePairsTheScannedDevice() {
        val (_, devId) = pairLamp()
        // Pairing sends exactly one true on the Wi-Fi config listener.
        assertEquals(listOf(true), dart.receivedOn("FlutterScanDeviceApi.didWifiConfigListener").single())
        assertEquals(listOf(devId), devices().map { it.devId })
        // Stopping a connect that has already finished still replies without error.
        assertNull(dart.device("stopConnectDevice", "lamp-uuid-1")["error"])
    }

    @Test
    fun getTokenPairsTheDeviceInRangeByApMode() {
        signUp()
        val homeId = homeId().toString()
        // The token belongs to this home; for a home the user does not own it is empty.
        val token = result<String>(dart.device("getToken", homeId))
        assertTrue(token.isNotEmpty())
        lampInRange()
        // AP-mode config gets only SSID, password and token, and it pairs the lamp that is in
        // range.
        dart.device("startConfigWiFi", "home-wifi", "wifi-pass", token)
        assertEquals(listOf(true), dart.receivedOn("FlutterScanDeviceApi.didWifiConfigListener").single())
        dart.device("stopConfigWifi")
        dart.device("getDeviceList", homeId)
        // The paired device is listed under the home with its product name.
        assertEquals(listOf("Desk lamp"), devices().map { it.name })
    }

    @Test
    fun getDeviceListSendsTheHomesDevices() {
        val (homeId, devId) = pairLamp()
        dart.device("getDeviceList", homeId.toString())
        val lamp = devices().single()
        assertEquals(devId, lamp.devId)
        // dpCodes are keyed by schema code; a freshly paired lamp holds false, 0 and false.
        assertEquals(mapOf("switch_led" to false, "bright_value" to 0, "switch_night" to false), lamp.dpCodes)
        // A home id that is not the user's gives an empty list, not an error.
        dart.device("getDeviceList", (homeId + 1).toString())
        assertEquals(listOf<Any>(), devices())
    }

    @Test
    fun removeAndResetDeviceAndRemoveDeviceActOnTheSelectedDevice() {
        val (homeId, devId) = pairLamp()
        // Selects the lamp; removeAndResetDevice and removeDevice take no id and act on the
        // selected device.
        model(devId)
        assertNull(dart.device("removeAndResetDevice")["error"])
        dart.device("getDeviceList", homeId.toString())
        assertEquals(listOf<Any>(), devices())
        // After the reset the lamp can be discovered again, so a new scan reports lamp-uuid-1 and
        // it can be connected into the same home.
        dart.device("startScan")
        val lamp = scanned().last()
        assertEquals("lamp-uuid-1", lamp.uuid)
        assertNull(dart.device("connectDevice", lamp, homeId.toString(), "home-wifi", "wifi-pass")["error"])
        dart.device("getDeviceList", homeId.toString())
        // The re-paired device's id is read from the list and selected before removeDevice.
        model(devices().single().devId)
        assertNull(dart.device("removeDevice")["error"])
        dart.device("getDeviceList", homeId.toString())
        assertEquals(listOf<Any>(), devices())
        // The scan started above was never stopped, so a device newly put in range is still
        // reported; drop(2) skips the two earlier discoveries.
        TuyaCloud.putInRange(ScanDeviceBean().also { it.uuid = "other"; it.productId = "lamp" })
        assertEquals(listOf("other"), scanned().drop(2).map { it.uuid })
    }

    @Test
    fun requestApiAnswersTheResponseMap() {
        // requestApi replies with the response map itself, and the country list is read from it.
        val countries = result<Map<String, Any?>>(dart.device("requestApi", "tuya.m.country.list", mapOf<String, Any>(), "1.0"))["countries"] as List<Map<String, Any?>>
        assertTrue(countries.contains(mapOf("code" to "44", "name" to "United Kingdom")))
    }

    @Test
    fun openSettingsStartsTheSettingsScreens() {
        // nextStartedActivity removes each intent it returns, so each loop pass sees only the
        // activity its own call started.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for ((method, action) in listOf(
            "openAppSettings" to Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            "openAppBluetoothSettings" to Settings.ACTION_BLUETOOTH_SETTINGS,
            "openAppLocationSettings" to Settings.ACTION_LOCATION_SOURCE_SETTINGS,
            "openAppWIFISettings" to Settings.ACTION_WIFI_SETTINGS
        )) {
            assertEquals(true, result(dart.device(method)))
            assertEquals(action, app.nextStartedActivity.action)
        }
    }

    @Test
    fun getDeviceModelGivesTheDevice() {
        val (_, devId) = pairLamp()
        val lamp = model(devId)
        assertEquals(listOf("Desk lamp", "lamp"), listOf(lamp.name, lamp.productId))
        // Schema entries keep their order, each with its code and property type.
        assertEquals(listOf("switch_led" to "bool", "bright_value" to "value", "switch_night" to "bool"), lamp.schema!!.map { it.code to it.propertyType })
    }

    @Test
    fun changeDeviceDpsSetsTheDpAndTellsDart() {
        val (_, devId) = pairLamp()
        model(devId)
        assertNull(dart.panel("changeDeviceDPS", mapOf("1" to true), 0L)["error"])
        // The stored dp reflects the change.
        assertEquals(true, model(devId).dps!!["1"])
        // The single call carries the changed DP map and true.
        assertEquals(listOf(mapOf("1" to true), true), dart.receivedOn("FlutterPanelApi.didChangeDeviceDPCodes").single())
    }

    @Test
    fun updateDeviceNameTellsDartTheNewName() {
        val (_, devId) = pairLamp()
        model(devId)
        assertNull(dart.panel("updateDeviceName", "Bedside")["error"])
        // The rename goes to Dart as a full device model on deviceInfoUpdate, and the next
        // getDeviceModel returns it too.
        assertEquals("Bedside", (dart.receivedOn("FlutterPanelApi.deviceInfoUpdate").single()!![0] as TuyaSmartDeviceModel).name)
        assertEquals("Bedside", model(devId).name)
    }

    @Test
    fun operationLogListsNewestFirstByPage() {
        val (_, devId) = pairLamp()
        model(devId)
        dart.panel("changeDeviceDPS", mapOf("1" to true), 0L)
        // Value type 1 carries the number 30 for dp 2.
        dart.panel("changeDeviceDPS", mapOf("2" to 30), 1L)
        dart.panel("changeDeviceDPS", mapOf("1" to false), 0L)
        // Limit 2, offset 0, with no time bounds.
        val page = result<TuyaOperationLogModel>(dart.panel("getOperationLogList", devId, "", 2L, 0L, "", ""))
        assertEquals(3L, page.total)
        // Newest first, dp 1 false comes ahead of dp 2 at 30; the change to true falls on the next
        // page, though total counts all 3. Values come back as strings.
        assertEquals(listOf(1L to "false", 2L to "30"), page.log!!.map { it.dpId to it.value })
    }

    @Test
    fun firmwareUpgradeInfoShowsTheRelease() {
        val (_, devId) = pairLamp()
        // Type 0 with upgrade type 2 maps to Wifi and Force, and typeDesc is "Wi-Fi module".
        TuyaCloud.releaseFirmware("lamp", 0, "1.1.0", "Fixes", 2)
        model(devId)
        val fw = firmware()
        assertEquals(listOf("1.0.0", "1.1.0", "Fixes", "Wi-Fi module"), listOf(fw.currentVersion, fw.upgradeVersion, fw.desc, fw.typeDesc))
        assertEquals(FirmwareUpgradeModelType.Wifi to FirmwareUpgradeModelUpgradeType.Force, fw.type to fw.upgradeType)
    }

    @Test
    fun upgradeFirmwareReportsProgressAndRaisesTheVersion() {
        val (_, devId) = pairLamp()
        TuyaCloud.releaseFirmware("lamp", 0, "1.1.0", "Fixes", 2)
        model(devId)
        assertNull(dart.panel("upgradeFirmware", 0L)["error"])
        // Every progress step after the first carries the Unknown status's ordinal.
        val s = TuyaSmartDeviceUpgradeStatus.Unknown.ordinal.toLong()
        // The expected sequence is 0.0 with status 2, then the four steps 0.25 to 1.0, then 0.0
        // with status 3. The status is turned into a Long because it may arrive as another Number
        // type.
        assertEquals(listOf(listOf(0.0, 2L), listOf(0.25, s), listOf(0.5, s), listOf(0.75, s), listOf(1.0, s), listOf(0.0, 3L)),
            dart.receivedOn("FlutterPanelApi.didFirmwareUpdate").map { listOf(it!![0], (it[1] as Number).toLong()) })
        // After the upgrade the device reports the released version as current.
        assertEquals("1.1.0", firmware().currentVersion)
    }
}

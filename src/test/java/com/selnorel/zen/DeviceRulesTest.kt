/*
 * Checks the edge rules of the device and panel calls that Dart makes. It covers which DP changes
 * are sent back to Dart, how numbers become booleans, how the operation log filters by time and
 * pages, how out-of-range firmware codes map to the Unknown enum values, and which error text
 * comes back for a missing device, a foreign home or an unknown API. Each test drives the host
 * through the AppTest `dart` helper, then reads either the reply map or what the host sent on a
 * Dart channel. Most tests first pair a lamp and select it with getDeviceModel, because the panel
 * calls carry no device id and act on that selection.
 */
package com.selnorel.zen

import com.selnorel.zen.DeviceMessage.*
import com.tuya.smart.home.sdk.TuyaCloud
import org.junit.Assert.*
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class DeviceRulesTest : AppTest() {
    /**
     * Pulls the message text out of a failed reply; the cast throws if the reply has no "error"
     * map, so use it only where an error is expected.
     */
    private fun error(reply: Map<String, Any?>) = (reply["error"] as Map<String, Any?>)["message"] as String
    /**
     * Each recorded call's first argument is the DP map that was sent; the second argument is
     * dropped.
     */
    private fun sentDps() = dart.receivedOn("FlutterPanelApi.didChangeDeviceDPCodes").map { it!![0] }
    /**
     * Returns the paired lamp's id after selecting it, so later changeDeviceDPS and
     * getOperationLogList calls have a device to act on.
     */
    private fun selectedLamp() = pairLamp().second.also { dart.panel("getDeviceModel", it) }
    /**
     * Bounds are passed as strings, and an empty string leaves that bound open; with both bounds
     * empty, every entry is read.
     */
    private fun log(devId: String, limit: Long, offset: Long, start: String, end: String) =
        result<TuyaOperationLogModel>(dart.panel("getOperationLogList", devId, "", limit, offset, start, end))

    @Test
    fun dpChangesReachDartOnlyWhenTheyDiffer() {
        selectedLamp()
        dart.panel("changeDeviceDPS", mapOf("1" to true), 0L)
        // This equals the stored value, so only the first and third calls are expected on the
        // channel.
        dart.panel("changeDeviceDPS", mapOf("1" to true), 0L)
        dart.panel("changeDeviceDPS", mapOf("1" to false), 0L)
        assertEquals(listOf(mapOf("1" to true), mapOf("1" to false)), sentDps())
    }

    @Test
    fun boolValueTypeTurnsNumbersIntoBoolsAndPublishesEveryDp() {
        val devId = selectedLamp()
        // With value type 0 the number 1 is stored as true for both dps, the untouched dp "2"
        // keeps its 0, and both changed dps go to Dart in one map.
        dart.panel("changeDeviceDPS", mapOf("1" to 1, "3" to 1), 0L)
        assertEquals(mapOf("1" to true, "2" to 0, "3" to true), result<TuyaSmartDeviceModel>(dart.panel("getDeviceModel", devId)).dps)
        dart.panel("changeDeviceDPS", mapOf("1" to 0), 0L)
        assertEquals(listOf(mapOf("1" to true, "3" to true), mapOf("1" to false)), sentDps())
    }

    @Test
    fun changeDeviceDpsWithAnUnknownValueTypeStillReplies() {
        val devId = selectedLamp()
        // Value type 3 yields no dps to set, so the call still replies, with the "dps empty"
        // error, and dp "1" stays false.
        assertEquals("java.lang.Throwable: dps empty", (dart.panel("changeDeviceDPS", mapOf("1" to true), 3L)["error"] as Map<*, *>)["message"])
        assertEquals(false, result<TuyaSmartDeviceModel>(dart.panel("getDeviceModel", devId)).dps!!["1"])
    }

    @Test
    fun operationLogHonoursTimeBoundsAndPages() {
        val devId = selectedLamp()
        // before is one millisecond earlier and after one millisecond later than the three
        // changes, so the window [before, after] holds all of them.
        val before = System.currentTimeMillis() - 1
        for (on in listOf(true, false, false)) dart.panel("changeDeviceDPS", mapOf("1" to on), 0L)
        val after = (System.currentTimeMillis() + 1).toString()
        // A start after every change gives total 0; the next line does the same with an end before
        // every change.
        assertEquals(0L, log(devId, 10, 0, after, "").total)
        assertEquals(0L, log(devId, 10, 0, "", before.toString()).total)
        // Entries are newest first (false, false, true), so limit 1 at offset 2 returns the
        // oldest, the change to true, while total still counts all 3.
        val last = log(devId, 1, 2, before.toString(), after)
        assertEquals(3L, last.total)
        assertEquals(listOf("true"), last.log!!.map { it.value })
        // An offset equal to the total gives an empty list, not null.
        assertEquals(listOf<Any>(), log(devId, 10, 3, "", "").log)
    }

    @Test
    fun firmwareEnumsOutOfRangeMapToUnknown() {
        val devId = pairLamp().second
        // Type 12 and upgrade type 7 fall outside both enums; the next release uses in-range codes
        // 9 and 3.
        TuyaCloud.releaseFirmware("lamp", 12, "2.0.0", "New", 7)
        TuyaCloud.releaseFirmware("lamp", 9, "1.0.1", "Mcu", 3)
        // getFirmwareUpgradeInfo takes no device id and reads the device selected here.
        dart.panel("getDeviceModel", devId)
        val fw = result<List<TuyaSmartFirmwareUpgradeModel>>(dart.panel("getFirmwareUpgradeInfo"))
        // The Wifi/Hint pair is not released in this test, and the type-9 release is expected
        // ahead of the type-12 one, so the list is not in release order.
        assertEquals(listOf(
            FirmwareUpgradeModelType.Wifi to FirmwareUpgradeModelUpgradeType.Hint,
            FirmwareUpgradeModelType.MCU to FirmwareUpgradeModelUpgradeType.Manual,
            FirmwareUpgradeModelType.Unknown4 to FirmwareUpgradeModelUpgradeType.Unknown
        ), fw.map { it.type to it.upgradeType })
    }

    @Test
    fun getDeviceModelOfAMissingDeviceIsAnError() {
        signUp()
        // An unknown id and a null id fail with different messages.
        assertTrue(error(dart.panel("getDeviceModel", "no-such-device")).contains("device model empty"))
        assertTrue(error(dart.panel("getDeviceModel", null)).contains("deviceIdArg unexpectedly null"))
    }

    @Test
    fun getTokenForAHomeNotTheUsersIsEmpty() {
        signUp()
        // homeId() + 1 is not the signed-up user's home; the call answers an empty token instead
        // of an error.
        assertEquals("", result(dart.device("getToken", (homeId() + 1).toString())))
    }

    @Test
    fun connectDeviceOfADeviceOutOfRangeOrToAnotherHomeIsAnErrorAndTellsDart() {
        signUp()
        val homeId = homeId()
        // ghost was never put in range, so no device answers for its uuid.
        val ghost = TYBLEAdvModel().also { it.uuid = "ghost"; it.productId = "lamp" }
        assertTrue(error(dart.device("connectDevice", ghost, homeId.toString(), "home-wifi", "wifi-pass")).contains("DEVICE_NOT_FOUND"))
        // The same device with a foreign home fails at an earlier step, when the activator token
        // is fetched.
        assertTrue(error(dart.device("connectDevice", ghost, (homeId + 1).toString(), "home-wifi", "wifi-pass")).contains("get activatorToken failed"))
        // Each failed attempt still tells Dart false on the Wi-Fi config listener, once per call.
        assertEquals(listOf(listOf(false), listOf(false)), dart.receivedOn("FlutterScanDeviceApi.didWifiConfigListener"))
    }

    @Test
    fun requestApiOfAnUnknownApiIsAnError() {
        // Runs without signUp; an unknown API name answers an error that contains API_NOT_FOUND.
        assertTrue(error(dart.device("requestApi", "tuya.m.no.such", mapOf<String, Any>(), "1.0")).contains("API_NOT_FOUND"))
    }
}

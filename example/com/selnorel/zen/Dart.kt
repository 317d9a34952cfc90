package com.selnorel.zen

import android.os.Looper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import org.robolectric.Shadows.shadowOf

/**
 * Dart's part, played over the engine's messenger: it calls the host APIs as Dart does, and
 * listens on the Flutter-side channels, keeping each call back to Dart with its decoded arguments.
 */
class Dart(private val messenger: BinaryMessenger) {
    val received = mutableListOf<Pair<String, List<Any?>?>>()
    var onReceive: (String, List<Any?>?) -> Unit = { _, _ -> }

    init {
        listen("FlutterScanDeviceApi", DeviceMessage.FlutterScanDeviceApi.getCodec(), "didDiscoveryDevice", "didWifiConfigListener")
        listen("FlutterAddDeviceApi", DeviceMessage.FlutterAddDeviceApi.getCodec(), "didAddDevice", "didGetDeviceList")
        listen("FlutterPanelApi", DeviceMessage.FlutterPanelApi.getCodec(), "didChangeDeviceDPCodes", "deviceInfoUpdate", "didFirmwareUpdate")
        listen("FlutterUserApi", UserMessage.FlutterUserApi.getCodec(), "thirdLoginSuccess", "loginWithOtherNumber", "bindingWithOtherNumber")
    }

    /**
     * Sends one call and lets the main looper run. The returned function reads the reply, a map
     * with "result" or "error", or null while none has come.
     */
    @Suppress("UNCHECKED_CAST")
    fun send(channel: String, codec: MessageCodec<Any>, vararg args: Any?): () -> Map<String, Any?>? {
        var reply: Any? = null
        BasicMessageChannel(messenger, "dev.flutter.pigeon.$channel", codec)
            .send(if (args.isEmpty()) null else arrayListOf(*args)) { reply = it }
        shadowOf(Looper.getMainLooper()).idle()
        return { reply as Map<String, Any?>? }
    }

    fun call(channel: String, codec: MessageCodec<Any>, vararg args: Any?) = send(channel, codec, *args)()!!

    fun user(method: String, vararg args: Any?) = call("UserApi.$method", UserMessage.UserApi.getCodec(), *args)
    fun home(method: String, vararg args: Any?) = call("HomeApi.$method", HomeMessage.HomeApi.getCodec(), *args)
    fun device(method: String, vararg args: Any?) = call("DeviceApi.$method", DeviceMessage.DeviceApi.getCodec(), *args)
    fun panel(method: String, vararg args: Any?) = call("DevicePanelApi.$method", DeviceMessage.DevicePanelApi.getCodec(), *args)
    fun messages(method: String, vararg args: Any?) = call("SmartMessages.$method", SmartMessage.SmartMessages.getCodec(), *args)

    /** The arguments of the calls back to Dart on one channel ("Api.method"), oldest first. */
    fun receivedOn(channel: String) = received.filter { it.first == channel }.map { it.second }

    @Suppress("UNCHECKED_CAST")
    private fun listen(api: String, codec: MessageCodec<Any>, vararg methods: String) {
        for (method in methods) {
            BasicMessageChannel(messenger, "dev.flutter.pigeon.$api.$method", codec).setMessageHandler { message, reply ->
                received.add("$api.$method" to message as List<Any?>?)
                onReceive("$api.$method", message as List<Any?>?)
                reply.reply(null)
            }
        }
    }
}

/*
 * Checks that every generated model survives its channel codec, both as that codec writes it and
 * as Dart would write it. It also checks that a null required argument comes back as an error
 * reply naming that parameter. fill builds a model with every instance field set by reflection,
 * and value picks each field's value from its type and name. roundTrips encodes the full model and
 * an empty one, decodes both, and compares class plus the fields view. The tests run on AppTest's
 * launched activity, so dart sends real channel messages.
 */
package com.selnorel.zen

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Calls a model's toMap reflectively, with access forced, so every model passed here must declare
 * toMap.
 */
private fun raw(m: Any) = m.javaClass.getDeclaredMethod("toMap").apply { isAccessible = true }.invoke(m)

/** A model's toMap(), with nested models turned into (class name, their toMap()) too. */
internal fun fields(v: Any?): Any? = when (v) {
    // Plain values pass through unchanged. Any other object is treated as a model and paired with
    // its simple class name, so decoding into the wrong class fails the comparison.
    null, is String, is Number, is Boolean -> v
    is Map<*, *> -> v.mapValues { fields(it.value) }
    is List<*> -> v.map(::fields)
    else -> v.javaClass.simpleName to fields(raw(v))
}

class CodecTest : AppTest() {
    /** Writes as Dart does: whole numbers that fit in 32 bits as Integer, models by the real codec's tag. */
    private class DartCodec(val real: MessageCodec<Any>) : StandardMessageCodec() {
        override fun writeValue(stream: ByteArrayOutputStream, value: Any?): Unit = when {
            // Dart writes whole numbers that fit in 32 bits as ints, so Longs are narrowed here to
            // check that the codec reads an Integer back into a Long field. For example, 4000L is
            // written as an Integer, while 5000000000L stays a Long.
            value is Long && value == value.toInt().toLong() -> super.writeValue(stream, value.toInt())
            value != null && value.javaClass.name.startsWith("com.selnorel.zen.") -> {
                // The type byte is taken from the first byte of the real codec's encoding and
                // followed by the raw map, so the custom tag values are never hard-coded here.
                stream.write(real.encodeMessage(value).get(0).toInt()); writeValue(stream, raw(value))
            }
            else -> super.writeValue(stream, value)
        }
    }

    /**
     * Uses the no-arg constructor, then sets every non-static field, private ones included.
     */
    private fun fill(c: Class<*>): Any = c.getDeclaredConstructor().newInstance().also { m ->
        c.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(m, value(it.genericType, it.name)) }
    }

    /**
     * Values derive from the field name so that distinct fields differ. A Long field named code
     * gets 4000 (4 characters × 1000), and a String field gets "code!". Enums take their last
     * constant, and Any takes the Int 3.
     */
    private fun value(t: Type, name: String): Any = when {
        t == String::class.java -> "$name!"
        t == java.lang.Long::class.java -> name.length * 1000L
        t == java.lang.Boolean::class.java -> true
        t == java.lang.Double::class.java -> 51.5
        t == Any::class.java -> 3
        t is Class<*> && t.isEnum -> t.enumConstants.last()
        t is Class<*> -> fill(t)
        // Lists get two elements, the second valued under name.2. A Long list named ids therefore
        // holds 3000 and 5000.
        t is ParameterizedType && t.rawType == List::class.java ->
            listOf(value(t.actualTypeArguments[0], name), value(t.actualTypeArguments[0], "$name.2"))
        else -> mapOf("k" to value((t as ParameterizedType).actualTypeArguments[1], name))
    }

    /**
     * Any nested class declaring toMap counts as a model, and a non-empty only narrows the set by
     * simple name.
     */
    private fun models(file: Class<*>, vararg only: String) = file.declaredClasses
        .filter { c -> c.declaredMethods.any { it.name == "toMap" } && (only.isEmpty() || c.simpleName in only) }

    private fun roundTrips(codec: MessageCodec<Any>, models: List<Class<*>>) = models.forEach { c ->
        val full = fill(c)
        // Guards the test itself: if fill left a field null, the printed view contains "null" and
        // that field would go untested.
        assertFalse("${fields(full)}", "${fields(full)}".contains("null"))
        // The empty instance checks that all-null fields round-trip as well.
        for (model in listOf(full, c.getDeclaredConstructor().newInstance()))
            for (bytes in listOf(codec.encodeMessage(model), DartCodec(codec).encodeMessage(model))) {
                val back = codec.decodeMessage(bytes)!!
                assertEquals(c to fields(model), back.javaClass to fields(back))
            }
    }

    @Test
    fun userCodecRoundTripsEveryModel() {
        val all = models(UserMessage::class.java)
        // Pins the model count, so adding or removing a model with toMap fails here until the
        // number is updated.
        assertEquals(8, all.size)
        roundTrips(UserMessage.UserApi.getCodec(), all)
    }

    @Test
    fun homeCodecRoundTripsTheHomeModel() = roundTrips(HomeMessage.HomeApi.getCodec(), models(HomeMessage::class.java))

    @Test
    fun deviceCodecsRoundTripEveryModel() {
        val all = models(DeviceMessage::class.java)
        assertEquals(7, all.size)
        roundTrips(DeviceMessage.DeviceApi.getCodec(), all)
        roundTrips(DeviceMessage.DevicePanelApi.getCodec(), all)
        roundTrips(DeviceMessage.FlutterPanelApi.getCodec(), all)
        // These two APIs are checked only against the named models.
        roundTrips(DeviceMessage.FlutterAddDeviceApi.getCodec(), models(DeviceMessage::class.java,
            "TYBLEAdvModel", "TuyaSmartDeviceModel", "TuyaSmartDeviceModelDPCodeInfo", "TuyaSmartSchemaModel"))
        roundTrips(DeviceMessage.FlutterScanDeviceApi.getCodec(), models(DeviceMessage::class.java, "TYBLEAdvModel"))
    }

    @Test
    fun smartMessageCodecRoundTripsEveryModel() {
        val all = models(SmartMessage::class.java)
        assertEquals(7, all.size)
        roundTrips(SmartMessage.SmartMessages.getCodec(), all)
    }

    @Test
    fun nullRequiredArgumentIsNamedInTheErrorReply() {
        // Each pair sends null for one argument and names the parameter that the error reply must
        // mention.
        listOf(
            dart.user("login", null) to "paramsArg",
            dart.panel("getDeviceModel", null) to "deviceIdArg",
            dart.messages("getFeedbackList", "app", null) to "hdTypeArg"
        ).forEach { (reply, name) ->
            assertEquals(setOf("error"), reply.keys)
            val error = reply["error"] as Map<*, *>
            // The message format is matched exactly, including the parameter name and the
            // exception's class name.
            assertEquals("java.lang.NullPointerException: $name unexpectedly null.", error["message"])
            assertEquals("NullPointerException", error["code"])
        }
    }
}

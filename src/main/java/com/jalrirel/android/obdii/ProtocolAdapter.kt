/*
 * Moshi adapter that reads and writes Protocol as fixed wire names and rejects unknown names with
 * a JsonDataException.
 */
package com.jalrirel.android.obdii

import com.jalrirel.android.obdii.instructions.Protocol
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

object ProtocolAdapter {

    /**
     * Wire names do not all match the enum names: "ISO_KWP_5" maps to ISO_14230_4_KWP and
     * "ISO_KWP_FAST" maps to ISO_14230_4_KWP_FAST.
     */
    private val MAP: Map<String, Protocol> = mapOf(
        "J1850_PWM" to Protocol.J1850_PWM,
        "J1850_VPW" to Protocol.J1850_VPW,
        "ISO_9141_2" to Protocol.ISO_9141_2,
        "ISO_KWP_5" to Protocol.ISO_14230_4_KWP,
        "ISO_KWP_FAST" to Protocol.ISO_14230_4_KWP_FAST,
        "CAN_11_500" to Protocol.CAN_11_500,
        "CAN_29_500" to Protocol.CAN_29_500,
        "CAN_11_250" to Protocol.CAN_11_250,
        "CAN_29_250" to Protocol.CAN_29_250,
    )

    private fun <K : Any, V : Any> Map<K, V>.invert(): Map<V, K> = entries.map { Pair(it.value, it.key) }.toMap()

    @FromJson
    fun fromJson(json: String): Protocol {
        return MAP[json] ?: throw JsonDataException("Invalid protocol $json")
    }

    @ToJson
    fun toJson(protocol: Protocol): String {
        // MAP is inverted on every call. Any Protocol with no entry in MAP makes the !! throw a
        // NullPointerException.
        return MAP.invert()[protocol]!!
    }

}

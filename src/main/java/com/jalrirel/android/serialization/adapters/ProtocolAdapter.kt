/*
 * A Moshi adapter converts OBD-II protocols to and from fixed JSON strings through one lookup
 * table, which is inverted for writing. Some JSON names differ from the enum names, such as
 * ISO_KWP_5.
 */
package com.jalrirel.android.serialization.adapters

import com.jalrirel.android.extensions.invert
import com.jalrirel.android.obdii.instructions.Protocol
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

object ProtocolAdapter {
    private val MAP = mapOf(
        "J1850_PWM" to Protocol.J1850_PWM,
        "J1850_VPW" to Protocol.J1850_VPW,
        "ISO_9141_2" to Protocol.ISO_9141_2,
        "ISO_KWP_5" to Protocol.ISO_14230_4_KWP,
        "ISO_KWP_FAST" to Protocol.ISO_14230_4_KWP_FAST,
        "CAN_11_500" to Protocol.CAN_11_500,
        "CAN_29_500" to Protocol.CAN_29_500,
        "CAN_11_250" to Protocol.CAN_11_250,
        "CAN_29_250" to Protocol.CAN_29_250
    )

    /**
     * An unknown string throws JsonDataException rather than returning null.
     */
    @FromJson
    fun fromJson(json: String) = MAP[json] ?: throw JsonDataException("Invalid protocol $json")

    /**
     * The table is inverted on every call, and a protocol missing from it fails the non-null
     * assertion.
     */
    @ToJson
    fun toJson(protocol: Protocol) = MAP.invert()[protocol]!!
}

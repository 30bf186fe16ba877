/*
 * Moshi adapter that turns Protocol values into fixed JSON names and back, using one lookup table.
 */
package com.jalrirel.android.serialization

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

	// Swaps keys and values
	private fun <K, V> Map<K, V>.invert(): Map<V, K> = entries.map { it.value to it.key }.toMap()

	@ToJson
	fun toJson(protocol: Protocol): String {
		// The inverted map is rebuilt on every call, and a Protocol not listed in MAP makes !!
		// throw.
		return MAP.invert()[protocol]!!
	}

	@FromJson
	fun fromJson(json: String): Protocol {
		// An unknown name fails with JsonDataException instead of returning null.
		return MAP[json] ?: throw JsonDataException("Invalid protocol $json")
	}
}

/*
 * Models a JSON payload of diagnostic kits, each holding numbered instructions whose protocol,
 * address bytes and data bytes are carried as ByteString fields marked @HexString and exposed
 * through the CustomDiagnosticInstruction interface.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.obdii.HexString
import com.jalrirel.android.obdii.instructions.CustomDiagnosticInstruction
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Address
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import okio.ByteString

@JsonClass(generateAdapter = true)
data class InstructionKit(
    @Json(name = "dtc_kits") val dtcKits: List<DtcKit>
) {
    @JsonClass(generateAdapter = true)
    data class DtcKit(
        @Json(name = "id") val id: Int,
        @Json(name = "instructions") val instructions: List<Instruction>
    )

    @JsonClass(generateAdapter = true)
    data class Instruction(
        @Json(name = "id") val id: Int,
        @Json(name = "obd_protocol") override val protocol: Protocol,
        @Json(name = "request_address") @HexString val requestAddressBytes: ByteString,
        @Json(name = "response_address") @HexString val responseAddressBytes: ByteString?,
        @Json(name = "data") @HexString override val data: ByteString
    ) : CustomDiagnosticInstruction {
        /**
         * The getter wraps the raw bytes on every access, so each read builds a new Address.
         */
        override val requestAddress get() = Address(requestAddressBytes)

        /**
         * An absent response address stays null rather than producing an Address.
         */
        override val responseAddress get() = responseAddressBytes?.let { Address(it) }
    }
}

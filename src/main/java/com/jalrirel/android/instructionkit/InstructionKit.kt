/*
 * Moshi-parsed set of diagnostic instructions, exposed through the InstructionProvider interfaces.
 * The top object holds DTC kits, and each kit holds instructions. Each instruction carries a
 * protocol, raw request and optional response address bytes, and a payload. The provider
 * properties hand back the parsed lists as they are, so callers see them in parsed order.
 */
package com.jalrirel.android.instructionkit

import com.jalrirel.android.obdii.HexString
import com.jalrirel.android.obdii.instructions.CustomDiagnosticInstruction
import com.jalrirel.android.obdii.instructions.DiagnosticInstruction
import com.jalrirel.android.obdii.instructions.InstructionProvider
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import okio.ByteString

@JsonClass(generateAdapter = true)
data class InstructionKit(
    @Json(name = "dtc_kits")
    val dtcKits: List<DtcKit>,
) : InstructionProvider {
    // Each DTC kit is one module whose instructions all read stored codes.
    override val dtcModules: List<InstructionProvider.DtcModule>
        get() = dtcKits

    /**
     * A kit serves as a DtcModule directly, with its id kept only as parsed data.
     */
    @JsonClass(generateAdapter = true)
    data class DtcKit(
        @Json(name = "id")
        val id: Int,
        @Json(name = "instructions")
        val instructions: List<Instruction>,
    ) : InstructionProvider.DtcModule {
        override val readStoredDtcsInstructions: List<DiagnosticInstruction>
            get() = instructions
    }

    @JsonClass(generateAdapter = true)
    data class Instruction(
        @Json(name = "id")
        val id: Int,
        @Json(name = "obd_protocol")
        override val protocol: Protocol,
        @HexString
        @Json(name = "request_address")
        val requestAddressBytes: ByteString,
        @HexString
        @Json(name = "response_address")
        val responseAddressBytes: ByteString?,
        @HexString
        @Json(name = "data")
        override val data: ByteString,
    ) : CustomDiagnosticInstruction {
        /**
         * Builds a new Address from the raw bytes on every read; nothing is cached.
         */
        override val requestAddress: Address
            get() = Address(requestAddressBytes)
        /**
         * A null response address stays null instead of being wrapped.
         */
        override val responseAddress: Address?
            get() = responseAddressBytes?.let(::Address)
    }
}

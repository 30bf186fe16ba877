/*
 * Models diagnostic instructions read from JSON as a closed set of kinds, each carrying an integer
 * id. BasicInstruction holds a protocol, request and optional response address bytes and a data
 * payload, all given in JSON as hex strings, and exposes the addresses as Address values. Adapter
 * picks the concrete class from the instruction_type field and falls back to UnknownInstruction
 * for any other value, so an unrecognised kind still parses instead of failing the whole kit.
 */
package com.jalrirel.android.instructionkit.models

import com.jalrirel.android.obdii.instructions.CustomDiagnosticInstruction
import com.jalrirel.android.obdii.instructions.DiagnosticInstruction
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory
import com.jalrirel.android.serialization.adapters.HexString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

sealed class Instruction : DiagnosticInstruction {

    abstract val id: Int

    @JsonClass(generateAdapter = true)
    data class BasicInstruction(
            @Json(name = "id")
            override val id: Int,
            @Json(name = "obd_protocol")
            override val protocol: Protocol,
            @Json(name = "request_address")
            @HexString
            val requestAddressBytes: ByteString,
            @Json(name = "response_address")
            @HexString
            val responseAddressBytes: ByteString?,
            @Json(name = "data")
            @HexString
            override val data: ByteString
    ) : Instruction(), CustomDiagnosticInstruction {

        /**
         * A new Address is built from the bytes on every read; nothing is cached.
         */
        override val requestAddress: Address
            get() = Address(requestAddressBytes)
        /**
         * Null whenever response_address was absent or null in the JSON.
         */
        override val responseAddress: Address?
            get() = responseAddressBytes?.let(::Address)

    }

    /**
     * Only the id is modelled, so any other fields of an unrecognised instruction are not kept.
     */
    @JsonClass(generateAdapter = true)
    data class UnknownInstruction(
            override val id: Int
    ) : Instruction()

    object Adapter : GenericTypeAdapterFactory<Instruction>(
            rootType = Instruction::class.java,
            typeFieldName = "instruction_type",
            typeMap = mapOf(
                    "BASIC" to BasicInstruction::class.java,
                    "UNKNOWN" to UnknownInstruction::class.java
            ),
            fallbackType = UnknownInstruction::class.java
    )

}

/*
 * Models instructions read from JSON as a sealed type with two variants: a basic variant carrying
 * a protocol, addresses and a payload, and a fallback variant holding only an id. The Adapter
 * factory chooses the variant from the instruction_type field, and UnknownInstruction is passed as
 * its default class. BasicInstruction keeps the raw address bytes for serialization and wraps them
 * in Address only when they are read.
 */
package com.jalrirel.android.instructionkit

import com.jalrirel.android.obdii.HexString
import com.jalrirel.android.obdii.instructions.CustomDiagnosticInstruction
import com.jalrirel.android.obdii.instructions.DiagnosticInstruction
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

sealed class Instruction : DiagnosticInstruction {
    abstract val id: Int

    /**
     * The type field value BASIC maps to BasicInstruction and UNKNOWN to UnknownInstruction.
     */
    object Adapter : GenericTypeAdapterFactory<Instruction>(
        Instruction::class.java,
        "instruction_type",
        mapOf(
            "BASIC" to BasicInstruction::class.java,
            "UNKNOWN" to UnknownInstruction::class.java
        ),
        UnknownInstruction::class.java
    )

    @JsonClass(generateAdapter = true)
    internal data class BasicInstruction(@Json(name = "id") override val id: Int,
                                         @Json(name = "obd_protocol") override val protocol : Protocol,
                                         @HexString @Json(name = "request_address") val requestAddressBytes: ByteString,
                                         @HexString @Json(name = "response_address") val responseAddressBytes: ByteString?,
                                         @HexString @Json(name = "data") override val data: ByteString) : Instruction(), CustomDiagnosticInstruction {
        /**
         * A new Address is built from the stored bytes on every access; it is not cached.
         */
        override val requestAddress: Address get() = Address(requestAddressBytes)
        /**
         * This is null whenever responseAddressBytes is null.
         */
        override val responseAddress: Address? get() = responseAddressBytes?.let { Address(it) }
    }


    /**
     * This holds only the id, so it carries no protocol, address or data.
     */
    @JsonClass(generateAdapter = true)
    internal data class UnknownInstruction(override val id: Int) : Instruction()
}

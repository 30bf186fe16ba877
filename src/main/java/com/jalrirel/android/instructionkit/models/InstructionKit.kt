/*
 * Holds a vehicle's DTC kits and exposes them through InstructionProvider. Each kit acts as one
 * DTC module, and that kit's instructions are the module's stored-DTC read instructions.
 */
package com.jalrirel.android.instructionkit.models

import com.jalrirel.android.obdii.instructions.DiagnosticInstruction
import com.jalrirel.android.obdii.instructions.InstructionProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstructionKit(
        @Json(name = "dtc_kits")
        val dtcKits: List<DtcKit>
) : InstructionProvider {

    @JsonClass(generateAdapter = true)
    data class DtcKit(
            @Json(name = "id")
            val id: Int,
            @Json(name = "instructions")
            val instructions: List<Instruction>
    ) : InstructionProvider.DtcModule {

        override val readStoredDtcsInstructions: List<DiagnosticInstruction>
            get() = instructions

    }

    /**
     * Returns the same list, since a List of DtcKit can stand in for a List of DtcModule.
     */
    override val dtcModules: List<InstructionProvider.DtcModule>
        get() = dtcKits

    companion object {
        /**
         * A kit with no modules, so a provider built from it yields no instructions.
         */
        val DEFAULT = InstructionKit(emptyList())
    }

}

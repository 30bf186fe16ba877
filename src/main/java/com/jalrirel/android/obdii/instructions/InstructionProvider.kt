package com.jalrirel.android.obdii.instructions

/**
 * Provides OBD instruction data.
 */
interface InstructionProvider {

    /**
     * One entry per module; each supplies its own instruction list for reading stored trouble
     * codes.
     */
    interface DtcModule {

        // list of instructions to read stored trouble codes
        val readStoredDtcsInstructions: List<DiagnosticInstruction>
    }

    // Per Module Data
    val dtcModules: List<DtcModule>
}

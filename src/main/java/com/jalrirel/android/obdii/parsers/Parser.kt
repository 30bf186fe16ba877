package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse

/**
 * Turns the vehicle's answer to an instruction into a result.
 */
interface Parser<T> {
    fun parse(response: DiagnosticInstructionResponse): T
}

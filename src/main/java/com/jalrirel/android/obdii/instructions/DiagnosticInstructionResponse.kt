package com.jalrirel.android.obdii.instructions

import com.jalrirel.android.obdii.models.Frame

/**
 * The frames the vehicle answered an instruction with, on the protocol it was sent on.
 */
data class DiagnosticInstructionResponse(
    val instruction: DiagnosticInstruction,
    val frames: List<Frame>,
    val protocol: Protocol,
    val wasNoData: Boolean
)

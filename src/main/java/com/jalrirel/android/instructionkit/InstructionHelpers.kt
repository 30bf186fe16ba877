package com.jalrirel.android.instructionkit

import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.pulleventapi.models.InstructionResponse

/**
 * A fetched kit's responses carry an InstructionKit.Instruction. The cast throws
 * ClassCastException if the response came from any other DiagnosticInstruction that is not an
 * Instruction.
 */
internal fun DiagnosticInstructionResponse.toInstructionResponse() =
    InstructionResponse((instruction as? InstructionKit.Instruction)?.id ?: (instruction as Instruction).id,
        frames.map { it.value })

/**
 * Unknown instructions are dropped, so the result can be shorter than the flattened input.
 */
fun List<List<DiagnosticInstructionResponse>>.toInstructionResponses(): List<InstructionResponse> =
    flatten().filter { it.instruction !is Instruction.UnknownInstruction }.map { it.toInstructionResponse() }

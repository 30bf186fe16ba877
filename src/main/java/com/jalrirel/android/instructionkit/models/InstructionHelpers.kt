/*
 * Turns diagnostic responses into InstructionResponse records that carry the instruction id and
 * raw frame values. Nested batches are flattened first, and responses to unknown instructions are
 * dropped.
 */
package com.jalrirel.android.instructionkit.models

import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.pulleventapi.models.InstructionResponse

/**
 * The cast throws ClassCastException if the response's instruction is not an Instruction.
 */
fun DiagnosticInstructionResponse.toInstructionResponse() = InstructionResponse(
        id = (instruction as Instruction).id,
        frames = frames.map { it.value }
)

fun List<List<DiagnosticInstructionResponse>>.toInstructionResponses() = flatten()
        .filter { it.instruction !is Instruction.UnknownInstruction }
        .map { it.toInstructionResponse() }

/*
 * Sends an Omni instruction's request through sendMessage and returns the reply text unparsed.
 */
package com.jalrirel.android.obdii.diagnostic

import com.jalrirel.android.models.OmniInstruction

internal suspend fun ELMDiagnosticInterface.sendOmniInstructionResponse(omniInstruction: OmniInstruction): String {
    return sendMessage(omniInstruction.request)
}

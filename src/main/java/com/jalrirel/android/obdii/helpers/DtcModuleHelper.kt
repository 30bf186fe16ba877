/*
 * Sends each module's stored-DTC read instructions through the diagnostic interface one at a time
 * and returns the replies grouped into one inner list per module, in input order.
 */
package com.jalrirel.android.obdii.helpers

import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.instructions.InstructionProvider

object DtcModuleHelper {

	@Throws(VehicleCommunicationException::class, InterruptedException::class)
	suspend fun getRawDtcModuleResponses(diagnosticInterface: DiagnosticInterface, dtcModules: List<InstructionProvider.DtcModule>): List<List<DiagnosticInstructionResponse>> {
		// Calls run in sequence, and an exception from any sendInstruction call ends the whole
		// read without returning a partial list.
		return dtcModules.map { dtcModule ->
			dtcModule.readStoredDtcsInstructions.map { dtcInstruction ->
				diagnosticInterface.sendInstruction(dtcInstruction)
			}
		}
	}
}

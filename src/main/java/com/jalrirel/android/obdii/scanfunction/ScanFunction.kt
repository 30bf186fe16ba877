package com.jalrirel.android.obdii.scanfunction

import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.instructions.DiagnosticInstruction
import com.jalrirel.android.obdii.parsers.Parser

/**
 * The `ScanFunction` combines its instruction with its parser, allowing
 * reusability between method calls. Clients can reduce their vehicle scanning
 * instructions to a single statement.
 */
class ScanFunction<T>(val instruction: DiagnosticInstruction,
                      val parser: Parser<T>) {
    /**
     * Send the instruction associated with the scan function and parse the result
     * with its predefined parser.
     * @param diagnosticInterface: diagnostic interface
     * @return an instance of T
     */
    suspend fun request(diagnosticInterface: DiagnosticInterface): T {
        // Nothing is caught or retried here. Failures from sending or parsing reach the caller.
        // The instance keeps no state between calls, so it can be reused.
        return parser.parse(
            diagnosticInterface.sendInstruction(instruction)
        )
    }
}

package com.jalrirel.android.instructionkit

interface InstructionKitRepository {
    /**
     * Suspends; each kit is looked up by the given vehicle VIN string.
     */
    suspend fun getInstructionKit(vehicleVin: String): InstructionKit
}

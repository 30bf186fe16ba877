package com.jalrirel.android.instructionkit

import com.jalrirel.android.scanning.background.burstdata.PidBurstScanConfiguration

interface InstructionKitRepository {
    /**
     * Suspends; each kit is looked up by the given vehicle VIN string.
     */
    suspend fun getInstructionKit(vehicleVin: String): InstructionKit

    /**
     * The burst scan configuration: with storedOnly the one kept from the last fetch, else fetched
     * again (and kept when the server gives one).
     */
    suspend fun getPidBurstScanConfiguration(storedOnly: Boolean): PidBurstScanConfiguration?
}

/*
 * Contract for looking up vehicle instruction kits and burst scan configuration, where storedOnly
 * limits reads to persisted data.
 */
package com.jalrirel.android.instructionkit.repository

import com.jalrirel.android.instructionkit.models.InstructionKit
import com.jalrirel.android.scanning.background.burstdata.PidBurstScanConfiguration

interface InstructionKitRepository {
    suspend fun getInstructionKit(vehicleId: String, storedOnly: Boolean): InstructionKit
    suspend fun getPidBurstScanConfiguration(storedOnly: Boolean): PidBurstScanConfiguration?
}

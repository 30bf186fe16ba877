/*
 * Supplies instruction kits per VIN and the burst scan configuration. Kits are fetched through
 * InstructionKitApi and kept in an in-memory map. A network or API failure yields an empty kit
 * that is not stored, so the next call for that VIN tries again. The scan configuration is saved
 * on each successful live read, so a later stored-only call can return it without asking
 * burstDataRepository.
 */
package com.jalrirel.android.instructionkit.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.instructionkit.InstructionKit
import com.jalrirel.android.instructionkit.InstructionKitRepository
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.scanning.background.burstdata.BurstDataRepository
import com.jalrirel.android.scanning.background.burstdata.PidBurstScanConfiguration
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.rx3.await

internal class InstructionKitRepositoryImpl(
    private val api: InstructionKitApi,
    private val burstDataRepository: BurstDataRepository,
    private val persistenceService: PersistenceService,
) : InstructionKitRepository {
    /**
     * Keyed by VIN. Only successfully loaded kits are put here, and entries stay for the life of
     * this instance.
     */
    private var instructionKitCache: MutableMap<String, InstructionKit> = mutableMapOf()

    override suspend fun getInstructionKit(vehicleVin: String): InstructionKit {
        return instructionKitCache[vehicleVin] ?: run {
            try {
                val instructionKit = loadInstructionKit(api, vehicleVin)
                instructionKitCache[vehicleVin] = instructionKit
                instructionKit
            } catch (e: NetworkException) {
                InstructionKit(emptyList())
            } catch (e: ApiException) {
                InstructionKit(emptyList())
            }
        }
    }

    override suspend fun getPidBurstScanConfiguration(storedOnly: Boolean): PidBurstScanConfiguration? {
        if (storedOnly) {
            // Reads only the last saved configuration and never contacts burstDataRepository; the
            // result is null when none is available.
            return persistenceService.getSingle("scan_config", PidBurstScanConfiguration::class.java)
        }
        // A null from burstDataRepository is returned as is and leaves the saved copy untouched.
        return burstDataRepository.getScanConfig()?.also {
            persistenceService.setSingle("scan_config", it, PidBurstScanConfiguration::class.java)
        }
    }

    private suspend fun loadInstructionKit(
        api: InstructionKitApi,
        vehicleVin: String,
    ): InstructionKit {
        // This will bubble the error up,
        // network and API errors are handled when we invoke `getInstructionKit`.
        val response = api.getInstructionKitForVehicle(vehicleVin = vehicleVin).await()

        return response.data
    }
}

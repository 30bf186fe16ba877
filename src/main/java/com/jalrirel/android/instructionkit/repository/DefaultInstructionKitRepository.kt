/*
 * Fetches a vehicle's instruction kit from the network, persists it and caches it in memory, and
 * falls back to the stored copy or InstructionKit.DEFAULT when the request throws a network or API
 * exception. Scan configuration comes from the burst-data repository and is persisted when
 * non-null, or is read only from storage when storedOnly is set.
 */
package com.jalrirel.android.instructionkit.repository

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.instructionkit.api.InstructionKitApi
import com.jalrirel.android.instructionkit.models.InstructionKit
import com.jalrirel.android.scanning.background.burstdata.BurstDataRepository
import com.jalrirel.android.scanning.background.burstdata.PidBurstScanConfiguration
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.rx2.await

class DefaultInstructionKitRepository(
    private val api: InstructionKitApi,
    private val burstDataRepository: BurstDataRepository,
    private val persistenceService: PersistenceService,
) : InstructionKitRepository {

    /**
     * Keyed by vehicle ID and filled only after a successful network fetch, so stored-only and
     * fallback reads never populate it and are retried on the next call.
     */
    private val instructionKitCache = mutableMapOf<String, InstructionKit>()

    override suspend fun getInstructionKit(vehicleId: String, storedOnly: Boolean): InstructionKit {
        // A cached kit wins even when storedOnly is true, so storage is not consulted.
        instructionKitCache[vehicleId]?.let { return it }

        if (storedOnly) {
            return persistenceService.getSingle("vehicles/$vehicleId/instruction_kit", InstructionKit::class.java) ?: InstructionKit.DEFAULT
        }

        return try {
            val instructionKitResponse = api.getInstructionKitForVehicle(vehicleId).await()
            val instructionKit = (instructionKitResponse as ApiResponse.Normal).data
            // The kit is persisted before it is cached, so later offline fallbacks read the most
            // recently fetched kit.
            persistenceService.setSingle("vehicles/$vehicleId/instruction_kit", instructionKit, InstructionKit::class.java)
            instructionKitCache[vehicleId] = instructionKit
            instructionKit
        } catch (e: NetworkException) {
            // For example, when offline this returns the stored copy if one exists, otherwise the
            // default kit.
            persistenceService.getSingle("vehicles/$vehicleId/instruction_kit", InstructionKit::class.java) ?: InstructionKit.DEFAULT
        } catch (e: ApiException) {
            persistenceService.getSingle("vehicles/$vehicleId/instruction_kit", InstructionKit::class.java) ?: InstructionKit.DEFAULT
        }
    }

    override suspend fun getPidBurstScanConfiguration(storedOnly: Boolean): PidBurstScanConfiguration? {
        if (storedOnly) {
            return persistenceService.getSingle("scan_config", PidBurstScanConfiguration::class.java)
        }

        // Scan configuration is not cached in memory; a null result leaves the stored copy
        // untouched and is returned as null.
        val pidBurstScanConfiguration = burstDataRepository.getScanConfig()
        pidBurstScanConfiguration?.let {
            persistenceService.setSingle("scan_config", it, PidBurstScanConfiguration::class.java)
        }

        return pidBurstScanConfiguration
    }
}

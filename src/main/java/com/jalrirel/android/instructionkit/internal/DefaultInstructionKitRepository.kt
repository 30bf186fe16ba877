/*
 * Looks up a vehicle's instruction kit by VIN, trying an in-memory map first. When offline it
 * reads the persisted copy; otherwise it fetches from the API, then stores and caches the result.
 * If the fetch throws a NetworkException or ApiException, it falls back to the persisted copy
 * under the same key, and then to InstructionKit.DEFAULT.
 */
package com.jalrirel.android.instructionkit.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.instructionkit.InstructionKit
import com.jalrirel.android.instructionkit.InstructionKitRepository
import com.jalrirel.android.persistence.PersistenceService
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.rx3.await

internal class DefaultInstructionKitRepository(
    private val api: InstructionKitApi,
    private val persistenceService: PersistenceService
) : InstructionKitRepository {

    /**
     * Filled only after a successful fetch, so offline and fallback results are read from
     * persistence again on each call.
     */
    private val instructionKitCache: MutableMap<String, InstructionKit> = mutableMapOf()

    override suspend fun getInstructionKit(vehicleVin: String, offline: Boolean): InstructionKit {
        val cachedValue = instructionKitCache[vehicleVin]
        if (cachedValue != null) {
            return cachedValue
        }

        if (offline) {
            // The offline path never calls the API or fills the cache, and yields DEFAULT when
            // nothing was stored for this VIN.
            return persistenceService.getSingle<InstructionKit>("vehicles/$vehicleVin/instruction_kit") ?: InstructionKit.DEFAULT
        }

        return try {
            val instructionKit = api.getInstructionKitForVehicle(vehicleVin)
                .await()
                .let { (it as ApiResponse.Normal).data }

            // Writing to persistence first gives later offline calls and failed fetches a stored
            // copy to return.
            persistenceService.setSingle("vehicles/$vehicleVin/instruction_kit", instructionKit)
            instructionKitCache[vehicleVin] = instructionKit

            instructionKit
        } catch (networkException: NetworkException) {
            // This is the same fallback as the offline path, so a failed request looks like an
            // offline read to the caller.
            persistenceService.getSingle<InstructionKit>("vehicles/$vehicleVin/instruction_kit") ?: InstructionKit.DEFAULT
        } catch (apiException: ApiException) {
            persistenceService.getSingle<InstructionKit>("vehicles/$vehicleVin/instruction_kit") ?: InstructionKit.DEFAULT
        }
    }
}

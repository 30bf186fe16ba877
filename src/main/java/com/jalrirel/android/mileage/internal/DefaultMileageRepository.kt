/*
 * Fetches and creates vehicle mileages through MileageApi, turning network and API exceptions into
 * Response.Error. It keeps the latest measured mileage per VIN in memory, filled by both creates
 * and fetches, so later lookups for that VIN skip the network.
 */
package com.jalrirel.android.mileage.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.framework.Response
import com.jalrirel.android.mileage.CreateMileageRequest
import com.jalrirel.android.mileage.Mileage
import com.jalrirel.android.mileage.MileageRepository
import com.jalrirel.android.models.Optional

import kotlinx.coroutines.rx3.await

internal class DefaultMileageRepository(
    private val mileageApi: MileageApi
) : MileageRepository {

    /**
     * Keyed by vehicleVin. Each create or fetch that yields a mileage replaces the entry, and
     * entries are never removed.
     */
    private val cachedMeasuredMileages = mutableMapOf<String, Mileage>()

    private fun onNewMeasuredMileage(mileage: Mileage) {
        cachedMeasuredMileages[mileage.vehicleVin] = mileage
    }

    override suspend fun createMileage(
        vehicleId: Int,
        request: CreateMileageRequest
    ): Response<Mileage> {
        return try {
            // Any exception other than the two caught below propagates to the caller.
            val mileage = mileageApi.createMileage(request).await().data
            onNewMeasuredMileage(mileage)
            Response.Success(mileage)
        } catch (t: NetworkException) {
            Response.Error(cause = t)
        } catch (t: ApiException) {
            Response.Error(cause = t)
        }
    }

    override suspend fun getMeasuredMileage(vin: String): Response<Optional<Mileage>> {
        return cachedMeasuredMileages[vin]?.let {
            return@let Response.Success(Optional.of(it))
        } ?: run {
            try {
                val measuredMileages = mileageApi.getLatestMileageForVehicle(vin).await().data
                // The mileage with the greatest timestamp is kept. An empty list gives null, which
                // is wrapped in the Optional and not cached, so the next call asks the API again.
                val mileage = measuredMileages.maxByOrNull { it.timestamp }
                mileage?.let { onNewMeasuredMileage(it) }
                Response.Success(value = Optional.of(mileage))
            } catch (t: NetworkException) {
                Response.Error(cause = t)
            } catch (t: ApiException) {
                Response.Error(cause = t)
            }
        }
    }
}

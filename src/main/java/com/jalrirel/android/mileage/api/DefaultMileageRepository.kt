/*
 * Mileage repository that calls MileageApi and keeps in-memory caches for the session. Measured
 * readings are cached by VIN, both from creates and from fetches, and predicted values are cached
 * by vehicle id. A cached entry is returned without any network call and is only replaced by a
 * later measured reading for the same VIN.
 */
package com.jalrirel.android.mileage.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.framework.Response
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.models.Optional
import kotlinx.coroutines.rx3.await

internal class DefaultMileageRepository(
    private val mileageApi: MileageApi
) : MileageRepository {

  private val cachedMeasuredMileages = mutableMapOf<String, Mileage>()
  /**
   * The value type is nullable, but only non-null predictions are ever stored.
   */
  private val cachedPredictedMileages = mutableMapOf<Int, Int?>()

  /**
   * Matches the server's over-limit validation error by its message text.
   */
  private fun ApiException.mileageTooHigh() =
    this.type == ApiException.Type.BAD_FORMAT && this.message.contains("Value must be less than 1000000")

  /**
   * Network failures and over-limit errors become Response.Error, and any other ApiException is
   * rethrown to the caller.
   */
  override suspend fun createMileage(request: CreateMileageRequest): Response<Mileage> = try {
        val mileage = mileageApi.createMileage(request).await().data
    onNewMeasuredMileage(mileage)
        Response.Success(mileage)
      } catch (e: NetworkException) {
        Response.Error(e)
    } catch (e: ApiException) {
      if (e.mileageTooHigh()) {
        Response.Error(e)
      } else {
        throw e
      }
  }

  override suspend fun getMeasuredMileage(vin: String): Response<Optional<Mileage>> {
    val cached = cachedMeasuredMileages[vin]

    return if (cached != null) {
      Response.Success(Optional.of(cached))
    } else {
      try {
            // The newest reading by timestamp is chosen. An empty page gives null, which comes
            // back as a success holding an empty Optional and is not cached.
            val mileage = mileageApi
          .getLatestMileageForVehicle(vin)
              .await()
              .data
          .maxByOrNull { it.timestamp }
    mileage?.let { onNewMeasuredMileage(it) }
            Response.Success(Optional.of(mileage))
          } catch (e: NetworkException) {
            Response.Error(e)
          }
        }
      }

  override suspend fun getPredictedMileage(vehicleId: Int): Response<Optional<Int>> {
    val cached = cachedPredictedMileages[vehicleId]

    return if (cached != null) {
      Response.Success(Optional.of(cached))
    } else {
      try {
            // With no prediction available, the result returns early and nothing is cached, so the
            // next call goes to the network again.
            val mileage = mileageApi.predictedMileageByVehicleId(vehicleId).await().data.predictedCurrentMileage
                ?: return Response.Success(Optional.of<Int>(null)) // No predicted mileage available
            onNewPredictedMileage(vehicleId, mileage)
            Response.Success(Optional.of(mileage))
          } catch (e: NetworkException) {
            Response.Error(e)
          }
        }
      }

  private fun onNewMeasuredMileage(mileage: Mileage) {
    cachedMeasuredMileages[mileage.vehicleVin] = mileage
      }

  private fun onNewPredictedMileage(vehicleId: Int, mileage: Int) {
    cachedPredictedMileages[vehicleId] = mileage
  }
  }

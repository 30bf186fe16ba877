/*
 * Contract for creating and reading mileages. Each call suspends, errors come back as Response
 * values, and Optional marks values that may be missing.
 */
package com.jalrirel.android.mileage.api

import com.jalrirel.android.framework.Response
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.models.Optional

interface MileageRepository {
  suspend fun createMileage(request: CreateMileageRequest): Response<Mileage>
  suspend fun getMeasuredMileage(vin: String): Response<Optional<Mileage>>
  suspend fun getPredictedMileage(vehicleId: Int): Response<Optional<Int>>
}

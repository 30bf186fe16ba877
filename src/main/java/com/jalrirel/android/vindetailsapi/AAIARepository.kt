/*
 * Declares suspend lookups for a stepwise vehicle selection. Each call takes the ids chosen at the
 * earlier levels (year, make, model, submodel) and returns a Response wrapping a list of the next
 * level's VehicleAttribute subtype.
 */
package com.jalrirel.android.vindetailsapi

import com.jalrirel.android.framework.Response

interface AAIARepository {
  suspend fun getYears(): Response<List<VehicleAttribute.AAIAYear>>
  suspend fun getMakes(yearId: Int): Response<List<VehicleAttribute.AAIAMake>>
  suspend fun getModels(yearId: Int, makeId: Int): Response<List<VehicleAttribute.AAIAModel>>
  suspend fun getSubmodels(yearId: Int, makeId: Int, modelId: Int):
      Response<List<VehicleAttribute.Submodel>>
  suspend fun getEngines(
    yearId: Int,
    makeId: Int,
    modelId: Int,
    submodelId: Int,
  ): Response<List<VehicleAttribute.Engine>>
}

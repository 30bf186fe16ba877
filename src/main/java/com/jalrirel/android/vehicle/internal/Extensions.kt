/*
 * Converts stored vehicles back into AAIA VIN details. AAIA vehicles copy every field across,
 * while legacy vehicles keep only the VIN and leave year, make, model, submodel and engine null.
 */
package com.jalrirel.android.vehicle.internal

import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vindetailsapi.VinDetails

internal fun Vehicle.AAIAVehicle.toAAIAVinDetails(): VinDetails.AAIA =
		VinDetails.AAIA(
			vin = vin,
			year = year,
			makeId = makeId,
			modelId = modelId,
			submodelId = submodelId,
			engineId = engineId
		)

internal fun Vehicle.LegacyVehicle.toLegacyVinDetailsMappedToAAIA(): VinDetails.AAIA =
		VinDetails.AAIA(
			vin = vin,
			year = null,
			makeId = null,
			modelId = null,
			submodelId = null,
			engineId = null
		)

/*
 * Captures plain VehicleRepository; the token carries no Issue Forecast qualifier.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.vehicle.VehicleRepository

import org.kodein.type.TypeReference

class IssueForecastVehicleRepositoryType : TypeReference<VehicleRepository>()

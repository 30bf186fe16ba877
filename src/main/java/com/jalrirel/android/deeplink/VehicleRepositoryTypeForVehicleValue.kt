/*
 * Captures plain VehicleRepository; the token carries no Vehicle Value qualifier.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.vehicle.VehicleRepository

import org.kodein.type.TypeReference

class VehicleRepositoryTypeForVehicleValue : TypeReference<VehicleRepository>()

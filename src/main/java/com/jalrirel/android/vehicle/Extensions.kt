/*
 * Builds a readable vehicle label and resolves it through the repository by VIN or numeric id,
 * returning null when the repository payload is null or no vehicle matches.
 */
package com.jalrirel.android.vehicle

fun Vehicle.displayName(): String {
    // First match wins: a non-empty custom name, then "year make model" only when all three are
    // non-null (e.g. 2019, A, B gives "2019 A B"), then make alone, then the VIN.
    when {
        !customName.isNullOrEmpty() -> {
            return "$customName"
        }

        year != null && makeName != null && modelName != null -> {
            return "$year $makeName $modelName"
        }

        makeName != null -> {
            return "$makeName"
        }

        else -> {
            return vin
        }
    }
}

// region VehicleRepository extensions
suspend fun VehicleRepository.getUserVehicleByVin(vin: String): Vehicle? {
    val vehicles = getVehiclesForUser().payloadIfSuccessful ?: return null
    // The VIN comparison is exact and case-sensitive; with duplicate VINs the earliest vehicle in
    // the list is returned.
    return vehicles.firstOrNull { vehicle ->
        vehicle.vin == vin
    }
}

suspend fun VehicleRepository.loadDisplayName(vin: String): String? {
    return getUserVehicleByVin(vin)?.displayName()
}

suspend fun VehicleRepository.loadLongDisplayName(vehicleId: Int): String? {
    return getVehicleById(vehicleId).payloadIfSuccessful?.displayName()
}
// endregion

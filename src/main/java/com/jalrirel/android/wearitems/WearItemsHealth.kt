package com.jalrirel.android.wearitems

import com.jalrirel.android.wearitems.models.HealthColor

/**
 * How many of the vehicle's wear items need attention: oil, tires, wipers and battery (resting
 * voltage or replacement), each counted once when any of its readings is red.
 */
suspend fun WearItemsRepo.getTotalUnhealthyCount(vin: String): Int = listOf(
    listOfNotNull(getOilReplacement(vin).valueIfSuccessful?.healthColor),
    getTireTreads(vin).valueIfSuccessful.orEmpty().map { it.healthColor },
    getWiperReplacements(vin).valueIfSuccessful.orEmpty().map { it.healthColor },
    listOfNotNull(getRestingVoltage(vin).valueIfSuccessful?.healthColor, getBatteryReplacement(vin).valueIfSuccessful?.healthColor),
).count { colors -> HealthColor.RED in colors }

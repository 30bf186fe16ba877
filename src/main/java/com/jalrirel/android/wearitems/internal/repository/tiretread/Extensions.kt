/*
 * Helpers for lists of tire tread measurements, used by the network repo and the cache.
 */
package com.jalrirel.android.wearitems.internal.repository.tiretread

import com.jalrirel.android.wearitems.models.TireTread

/**
 * Keeps only the measurements whose vehicleVin equals the given VIN exactly.
 */
internal fun List<TireTread>.havingVin(vin: String): List<TireTread> = filter { it.vehicleVin == vin }

/** The latest measurement of each tire. */
internal fun List<TireTread>.latestByPosition(): List<TireTread> =
    groupBy { it.tirePositionValue }.values.map { treads -> treads.maxBy { it.measuredAt } }

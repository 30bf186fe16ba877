/*
 * Holds the below-average, average and above-average prices for one vehicle, read from snake_case
 * JSON keys, plus display strings for each price and for the range they span.
 */
package com.jalrirel.android.vehiclevalue.internal

import com.jalrirel.android.models.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleValue(
    @param:Json(name = "vehicle_id") val vehicleId: Int,
    @param:Json(name = "above_average_price") val aboveAveragePrice: Money,
    @param:Json(name = "average_price") val averagePrice: Money,
    @param:Json(name = "below_average_price") val belowAveragePrice: Money,
) {
    /**
     * Each display string is recomputed from its Money on every read, with the fractional part
     * left out.
     */
    val aboveAveragePriceString: String get() = aboveAveragePrice.format(omitFractional = true)
    val averagePriceString: String get() = averagePrice.format(omitFractional = true)
    val belowAveragePriceString: String get() = belowAveragePrice.format(omitFractional = true)
    /**
     * The range runs from the below-average price to the above-average price, joined by " - ", and
     * leaves out the average.
     */
    val priceRangeString: String
        get() = "$belowAveragePriceString - $aboveAveragePriceString"
}

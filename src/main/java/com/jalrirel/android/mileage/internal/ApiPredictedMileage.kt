/*
 * Holds the one nullable predicted current mileage read from the JSON field
 * predicted_current_mileage.
 */
package com.jalrirel.android.mileage.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPredictedMileage(
    @Json(name = "predicted_current_mileage")
    val predictedCurrentMileage: Int?
)

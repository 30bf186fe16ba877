/*
 * Moshi model for an API response with an optional predicted current mileage.
 */
package com.jalrirel.android.mileage.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPredictedMileage(
  @Json(name = "predicted_current_mileage")
  val predictedCurrentMileage: Int?
)

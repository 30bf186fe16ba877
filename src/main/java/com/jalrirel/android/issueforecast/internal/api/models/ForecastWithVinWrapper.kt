package com.jalrirel.android.issueforecast.internal.api.models

import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

/**
 * Moshi uses the generated ForecastWithVinWrapperJsonAdapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
/**
 * Pairs a forecast with the VIN it belongs to and the time it was saved, so it can be persisted.
 */
data class ForecastWithVinWrapper(
    val forecast: IssueForecast,
    val vin: String,
    val timeSaved: Instant
)

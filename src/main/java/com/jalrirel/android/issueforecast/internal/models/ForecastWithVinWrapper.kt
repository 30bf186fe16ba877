package com.jalrirel.android.issueforecast.internal.models

import com.jalrirel.android.issueforecast.IssueForecast
import com.squareup.moshi.JsonClass

import java.time.Instant

/**
 * Acts as a wrapper around an [IssueForecast] that adds the VIN and the time it was saved.
 * This data is needed for later filtering when querying the persistent cache.
 */
@JsonClass(generateAdapter = true)
internal data class ForecastWithVinWrapper(
        val forecast: IssueForecast,
        val vin: String,
        val timeSaved: Instant)

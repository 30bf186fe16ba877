/*
 * One pull record from the API, mapped from snake_case JSON keys and pageable by its integer id.
 * Its generated adapter requires every non-null property to be present in the JSON. Nullable ones
 * may be null or missing. The derived members summarise the issues list and the background flag.
 */
package com.jalrirel.android.pulleventapi.models

import com.jalrirel.android.api.models.ApiPagable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class PullEvent(
  @Json(name = "id") override val id: Int,
  @Json(name = "pull_time") val pullTime: Instant,
  @Json(name = "cel_on") val isCelOn: Boolean,
  @Json(name = "vehicle_vin") val vehicleVin: String,
  @Json(name = "sensor_id") val sensorId: Int?,
  @Json(name = "background") val isBackground: Boolean,
  @Json(name = "cleared_codes") val clearedCodes: Boolean?,
  @Json(name = "issues") val issues: List<Issue>,
  @Json(name = "battery_voltage") val batteryVoltage: Float?,
  @Json(name = "secondary_air_status") val secondaryAirStatus: SecondaryAirState?,
  @Json(name = "loop_status") val loopStatus: OpenLoopState?,
  @Json(name = "emission_test_results") val emissionsTestResults: List<EmissionsResult>?,
  ) : ApiPagable<Int> {

  val hasIssues: Boolean
    get() = issues.isNotEmpty()

  val isForeground: Boolean
    get() = !isBackground

  /**
   * Highest severity among the issues, or 0 when the list is empty, so an event without issues
   * reports 0.
   */
  fun getSeverity() = issues.map { it.severity }.maxOrNull() ?: 0
}

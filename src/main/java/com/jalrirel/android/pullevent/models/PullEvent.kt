/*
 * API record of a pull event, mapped to snake_case JSON, in which absent or optional data is
 * nullable. It implements ApiPagable<Int> through id. The getters below are recomputed on each
 * access from the stored fields.
 */
package com.jalrirel.android.pullevent.models

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.emissions.EmissionsResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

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
    @Json(name = "emission_test_results") val emissionsTestResults: List<EmissionsResult>?
) : ApiPagable<Int> {
    val isForeground get() = !isBackground

    val hasIssues get() = issues.isNotEmpty()

    /**
     * Takes the severity of the last issue in the list rather than the highest; severities [3, 1]
     * give 1, and an empty list gives 0.
     */
    val severity get() = issues.map { it.severity }.lastOrNull() ?: 0

    /**
     * Throws IllegalStateException when sensorId is null, so call it only where a sensor id is
     * known to be present.
     */
    fun requireSensorId(): Int {
        return this.sensorId
            ?: throw IllegalStateException("This pull event does not have a sensor id!")
    }
}

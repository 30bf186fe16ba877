/*
 * Describes the JSON body for creating a pull event; Moshi generates its adapter, and every field
 * maps to a snake_case key. Unlike the PullEvent read by PullEventJsonAdapter, it has no id,
 * requires sensor_id and cleared_codes, and carries user, device and obd_protocol values. It sends
 * DtcCode entries in three lists (stored, pending, permanent) plus dtc_kit_responses.
 */
package com.jalrirel.android.pullevent.repository

import com.jalrirel.android.emissions.EmissionsResult
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.pullevent.models.InstructionResponse
import com.jalrirel.android.pullevent.models.OpenLoopState
import com.jalrirel.android.pullevent.models.SecondaryAirState
import com.jalrirel.android.serialization.adapters.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
@Wrapped(name = "pull_event")
data class CreatePullEventRequest(
    @Json(name = "pull_time") val pullTime: Instant,
    @Json(name = "cel_on") val isCelOn: Boolean,
    @Json(name = "vehicle_vin") val vehicleVin: String,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "device_unique_id") val deviceUniqueId: String,
    @Json(name = "sensor_id") val sensorId: Int,
    @Json(name = "obd_protocol") val obdProtocol: Protocol?,

    @Json(name = "background") val background: Boolean,

    @Json(name = "cleared_codes") val clearedCodes: Boolean,

    @Json(name = "battery_voltage") val batteryVoltage: Double?,

    @Json(name = "stored_dtcs") val storedDtcs: List<DtcCode>,
    @Json(name = "pending_dtcs") val pendingDtcs: List<DtcCode>,
    @Json(name = "permanent_dtcs") val permanentDtcs: List<DtcCode>,

    @Json(name = "dtc_kit_responses") val dtcKitResponses: List<InstructionResponse>,
    @Json(name = "secondary_air_status") val secondaryAirStatus: SecondaryAirState?,
    @Json(name = "loop_status") val loopStatus: OpenLoopState?,

    @Json(name = "emission_test_results") val emissionsTestResults: List<EmissionsResult>?
) {
    /**
     * Each code is written as an object with a single code key, so a stored_dtcs list becomes an
     * array of such objects rather than bare strings.
     */
    @JsonClass(generateAdapter = true)
    data class DtcCode(
        @Json(name = "code") val code: String
    )
}

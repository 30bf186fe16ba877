/*
 * Holds the body sent when the network repository creates a pull event. Moshi serializes it
 * through a generated adapter, and each property is written under the snake_case key given by its
 * @Json annotation. The whole object is marked @Wrapped with the name pull_event. The diagnostic
 * trouble code lists must always be present, though they may be empty, while sensor, protocol,
 * voltage, air, loop, emissions and distance fields may be null.
 */
package com.jalrirel.android.pulleventapi.internal

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.parsers.OpenLoopParser
import com.jalrirel.android.obdii.parsers.SecondaryAirParser
import com.jalrirel.android.pulleventapi.models.InstructionResponse
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Moshi has no built-in adapter for Instant, Protocol or the parser state types, so the Moshi
 * instance that uses this generated adapter must have adapters for them registered.
 */
@JsonClass(generateAdapter = true)
@Wrapped(name = "pull_event")
data class CreatePullEventRequest(
    @Json(name = "pull_time")
    val pullTime: Instant,
    @Json(name = "cel_on")
    val isCelOn: Boolean,
    @Json(name = "vehicle_vin")
    val vehicleVin: String,
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "device_unique_id")
    val deviceUniqueId: String,
    @Json(name = "sensor_id")
    val sensorId: Int?,
    @Json(name = "obd_protocol")
    val obdProtocol: Protocol?,
    @Json(name = "background")
    val background: Boolean,
    @Json(name = "cleared_codes")
    val clearedCodes: Boolean,
    @Json(name = "battery_voltage")
    val batteryVoltage: Double?,
    @Json(name = "stored_dtcs")
    val storedDtcs: List<DtcCode>,
    @Json(name = "pending_dtcs")
    val pendingDtcs: List<DtcCode>,
    @Json(name = "permanent_dtcs")
    val permanentDtcs: List<DtcCode>,
    @Json(name = "dtc_kit_responses")
    val dtcKitResponses: List<InstructionResponse>,
    @Json(name = "secondary_air_status")
    val secondaryAirStatus: SecondaryAirParser.SecondaryAirState?,
    @Json(name = "loop_status")
    val loopStatus: OpenLoopParser.OpenLoopState?,
    @Json(name = "emission_test_results")
    val emissionsTestResults: List<PullEventRepository.PullEvent.EmissionsResult>?,
    @Json(name = "km_since_cleared")
    val kmSinceCleared: Int?,
    @Json(name = "km_with_cel_on")
    val kmWithCelOn: Int?,
) {
    /**
     * Each code is wrapped in an object, so a stored code of P0420 is written as {"code":"P0420"}
     * and not as a bare string.
     */
    @JsonClass(generateAdapter = true)
    data class DtcCode(
        @Json(name = "code")
        val code: String,
    )

    /**
     * The empty companion lets other code declare extension functions on
     * CreatePullEventRequest.Companion.
     */
    companion object {}
}

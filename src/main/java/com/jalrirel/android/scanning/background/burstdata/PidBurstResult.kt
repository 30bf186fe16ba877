/*
 * A serializable record of one burst scan, holding the overall start and end times and a flat list
 * of responses, each tagged with its PID, raw frames, group id, iteration and request and receive
 * times. Moshi generates the adapters, the Json annotations fix the snake_case keys, and HexString
 * qualifies the PID and frame fields.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import okio.ByteString

@JsonClass(generateAdapter = true)
data class PidBurstResult(
    @Json(name = "vehicle_vin")
    val vehicleVin: String,
    @Json(name = "started_at")
    val startedAt: Instant,
    @Json(name = "ended_at")
    val endedAt: Instant,
    @Json(name = "responses")
    val responses: List<Response>,
) {
    @JsonClass(generateAdapter = true)
    data class Response(
        @HexString
        @Json(name = "pid")
        val pid: Byte,
        @HexString
        @Json(name = "data")
        val data: List<ByteString>,
        @Json(name = "group_id")
        val groupId: Int,
        @Json(name = "iteration")
        val iteration: Int,
        @Json(name = "requested_at")
        val requestedAt: Instant,
        @Json(name = "received_at")
        val receivedAt: Instant,
    )
}

/*
 * Holds one request/response exchange with its id and its start and end instants, and converts it
 * to the GraphQL input type.
 */
package com.jalrirel.android.obdii.models

import com.squareup.moshi.JsonClass

import com.jalrirel.android.graphqlapi.internal.type.OmniResponseInput
import com.jalrirel.android.graphqlapi.internal.type.SensorContextInput
import com.jalrirel.android.models.SensorType

import java.time.Instant

@JsonClass(generateAdapter = true)
data class OmniResponse(
    val id: Int,
    val request: String,
    val response: String,
    val startTime: Instant,
    val endTime: Instant
) {
    /**
     * Arguments are positional, so their order must match OmniResponseInput's constructor:
     * deviceId goes between response and startTime, and the sensor type is converted and wrapped
     * in a SensorContextInput.
     */
    fun toGraphQl(deviceId: String, sensorType: SensorType): OmniResponseInput {
        return OmniResponseInput(
            this.id,
            this.request,
            this.response,
            deviceId,
            this.startTime,
            this.endTime,
            SensorContextInput(sensorType.toGraphQl())
        )
    }
}

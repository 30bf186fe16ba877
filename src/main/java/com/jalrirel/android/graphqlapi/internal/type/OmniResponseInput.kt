package com.jalrirel.android.graphqlapi.internal.type

import java.time.Instant

/**
 * Input of a command sent to an Omni device
 */
data class OmniResponseInput(
    val instructionId: Int,
    /**
     * Command sent to Omni device
     */
    val request: String,
    /**
     * Response sent back from Omni device
     */
    val response: String,
    val deviceId: String,
    val startTime: Instant,
    val endTime: Instant,
    val sensorContext: SensorContextInput,
)

package com.jalrirel.android.sensor

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.resolvesensorui.SelectSensorForScanResponse
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * =====Use This for inference in most auto-connect cases=======
 * Get the inferred sensor for scan if appropriate
 *
 * If we don't know which sensor to connect to, and the user just manually selected
 * a sensor (see: [reportSelectSensorResponse])
 * and others were not in range at that time, then we will get that sensor here.
 *
 */
fun PersistenceService.getInferredSensorForScan() : ApiSensor? {
    // Both the response and its time must be stored. If either is missing, nothing is inferred.
    val result: SelectSensorForScanResponse = getSingle("MostRecentSelectSensorResponseKey")
        ?: return null
    val time = getSingle<Instant>("MostRecentSelectSensorResponseTimeKey")
        ?: return null

    // A sensor is inferred only if the pick was unambiguous and recent. For example, one picked at
    // 12:00 with no others in range is inferred until about 12:05.
    return if(!result.wereOthersInRange && time.happenedWithinFiveMinutes()) {
        result.sensor
    } else {
        null
    }
}

/**
 * Call this from any UI where a user may manually select a sensor.
 * It is important to report if there were other sensors in range at the time of the call.
 *
 * @param[response] The response indicating the ApiSensor which was selected
 * @param[timeSelected] The time the sensor was selected (almost definitely, 'now()')
 */
fun PersistenceService.reportSelectSensorResponse(
    response: SelectSensorForScanResponse,
    timeSelected: Instant = Instant.now()
) {
    // The response and its time live under separate keys. Both are written here so the time
    // describes this response.
    setSingle("MostRecentSelectSensorResponseKey", response)
    setSingle("MostRecentSelectSensorResponseTimeKey", timeSelected)
}

private fun Instant.happenedWithinFiveMinutes() : Boolean {
    return happenedWithin(5, ChronoUnit.MINUTES)
}

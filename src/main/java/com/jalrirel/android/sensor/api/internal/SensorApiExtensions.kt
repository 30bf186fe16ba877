package com.jalrirel.android.sensor.api.internal

import com.jalrirel.android.sensor.api.SensorRepoResult
import com.jalrirel.android.sensor.models.Sensor
import com.jalrirel.android.sensor.models.SensorLastSeen

/**
 * A null value becomes NoneFound, anything else Successful with the given source; an empty sensor
 * list still counts as Successful.
 */
internal fun successOrNoneFound(seen: SensorLastSeen?, source: SensorRepoResult.Source) = if (seen == null) {
    SensorRepoResult.Unsuccessful.NoneFound<SensorLastSeen>()
} else {
    SensorRepoResult.Successful(seen, source)
}

internal fun successOrNoneFound(sensors: List<Sensor>?, source: SensorRepoResult.Source) = if (sensors == null) {
    SensorRepoResult.Unsuccessful.NoneFound<List<Sensor>>()
} else {
    SensorRepoResult.Successful(sensors, source)
}

internal fun successOrNoneFound(sensor: Sensor?, source: SensorRepoResult.Source) = if (sensor == null) {
    SensorRepoResult.Unsuccessful.NoneFound<Sensor>()
} else {
    SensorRepoResult.Successful(sensor, source)
}

/*
 * Turns a nullable value into a SensorRepoResult. Null becomes NoneFound, and any other value
 * becomes Successful tagged with the given source. Separate overloads keep each result's type
 * parameter concrete.
 */
package com.jalrirel.android.sensor.api.internal

import com.jalrirel.android.sensor.api.SensorRepoResult
import com.jalrirel.android.sensor.models.Sensor
import com.jalrirel.android.sensor.models.SensorLastSeen

internal fun SensorLastSeen?.successOrNoneFound(source: SensorRepoResult.Source) = if (this == null) {
    SensorRepoResult.Unsuccessful.NoneFound<SensorLastSeen>()
} else {
    SensorRepoResult.Successful(this, source)
}

/**
 * An empty list is not null, so it becomes Successful with zero sensors rather than NoneFound.
 */
internal fun List<Sensor>?.successOrNoneFound(source: SensorRepoResult.Source) = if (this == null) {
    SensorRepoResult.Unsuccessful.NoneFound<List<Sensor>>()
} else {
    SensorRepoResult.Successful(this, source)
}

internal fun Sensor?.successOrNoneFound(source: SensorRepoResult.Source) = if (this == null) {
    SensorRepoResult.Unsuccessful.NoneFound<Sensor>()
} else {
    SensorRepoResult.Successful(this, source)
}

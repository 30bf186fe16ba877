/*
 * Moshi adapter pair mapping a JSON integer to the Dtc.ThreatLevel entry with that rawValue, and
 * back, for properties tagged with the nested ThreatLevel qualifier.
 */
package com.jalrirel.android.pulleventapi.internal

import com.jalrirel.android.pulleventapi.PullEventRepository
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.ToJson

object ThreatLevelAdapter {

    /**
     * Runtime retention lets Moshi find this qualifier by reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @JsonQualifier
    annotation class ThreatLevel

    @FromJson
    @ThreatLevel
    fun fromJson(level: Int): PullEventRepository.Problem.Dtc.ThreatLevel {
        // A number matching no entry fails the parse with JsonDataException instead of yielding
        // null.
        return PullEventRepository.Problem.Dtc.ThreatLevel.values().find { it.rawValue == level }
            ?: throw JsonDataException("Invalid threat level: $level")
    }

    @ToJson
    fun toJson(@ThreatLevel level: PullEventRepository.Problem.Dtc.ThreatLevel): Int {
        return level.rawValue
    }
}

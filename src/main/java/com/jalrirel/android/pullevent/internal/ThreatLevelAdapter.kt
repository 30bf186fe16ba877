package com.jalrirel.android.pullevent.internal

import com.jalrirel.android.pullevent.models.Dtc
import com.squareup.moshi.JsonDataException

import de.a_2
import de.c_2
import de.e_2

internal object ThreatLevelAdapter {
    /**
     * Unmatched ints throw a JsonDataException. If two levels shared a rawValue, find would return
     * the first one declared.
     */
    @a_2
    @ThreatLevel
    fun fromJson(value: Int) = Dtc.ThreatLevel.values().find { it.rawValue == value } ?: throw JsonDataException("Invalid threat level: $value")

    /**
     * This writes the inverse of fromJson, so a level survives a round trip unchanged.
     */
    @e_2
    fun toJson(@ThreatLevel level: Dtc.ThreatLevel) = level.rawValue

    @c_2
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ThreatLevel
}

/*
 * Converts Dtc.ThreatLevel to and from its integer rawValue for properties marked with the nested
 * ThreatLevel qualifier.
 */
package com.jalrirel.android.logbookapi.internal

import com.jalrirel.android.logbookapi.models.Dtc
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.ToJson

/** Maps ThreatLevel to and from its raw integer value. */
internal object ThreatLevelAdapter {

    /**
     * Searches the enum values for a matching rawValue. An integer with no match raises
     * JsonDataException instead of yielding null.
     */
    @FromJson
    @ThreatLevel
    fun fromJson(level: Int): Dtc.ThreatLevel =
        Dtc.ThreatLevel.values().firstOrNull { it.rawValue == level }
            ?: throw JsonDataException("Invalid threat level: $level")

    @ToJson
    fun toJson(@ThreatLevel level: Dtc.ThreatLevel): Int =
        level.rawValue

    @JsonQualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ThreatLevel
}

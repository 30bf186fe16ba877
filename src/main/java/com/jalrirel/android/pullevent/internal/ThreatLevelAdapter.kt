/*
 * Lets Moshi read and write a ThreatLevel-qualified Dtc.ThreatLevel as its integer rawValue.
 */
package com.jalrirel.android.pullevent.internal

import com.jalrirel.android.pullevent.models.Dtc
import com.squareup.moshi.JsonDataException

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.ToJson

internal object ThreatLevelAdapter {
    @FromJson
    @ThreatLevel
    fun fromJson(value: Int) = Dtc.ThreatLevel.values().find { it.rawValue == value } ?: throw JsonDataException("Invalid threat level: $value")

    @ToJson
    fun toJson(@ThreatLevel level: Dtc.ThreatLevel) = level.rawValue

    @JsonQualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ThreatLevel
}

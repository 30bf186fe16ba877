/*
 * Describes a dashboard of one, two or four gauges, each pairing a mode one PID with a display
 * type and a unit.
 */
package com.jalrirel.android.livegauges.livedata

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.jalrirel.android.utils.MeasurementUnit
import com.squareup.moshi.JsonClass

sealed class GaugesConfig {

    @JsonClass(generateAdapter = true)
    data class One(val gauge: Gauge) : GaugesConfig()

    @JsonClass(generateAdapter = true)
    data class Two(val left: Gauge, val right: Gauge) : GaugesConfig()

    @JsonClass(generateAdapter = true)
    data class Four(
        val topLeft: Gauge,
        val topRight: Gauge,
        val bottomLeft: Gauge,
        val bottomRight: Gauge
    ) : GaugesConfig()

    @JsonClass(generateAdapter = true)
    data class Gauge(
        val pid: ModeOnePid,
        val displayType: DisplayType,
        val unit: MeasurementUnit
    ) {
        enum class DisplayType {
            TEXT,
            GAUGE
        }
    }

    /**
     * The labels one, two and four name the three layout subclasses, passed with the sealed base
     * type to GenericTypeAdapterFactory.
     */
    object GaugeConfigAdapter : GenericTypeAdapterFactory<GaugesConfig>(
        GaugesConfig::class.java,
        subtypes = mapOf(
            "one" to One::class.java,
            "two" to Two::class.java,
            "four" to Four::class.java
        )
    )
}

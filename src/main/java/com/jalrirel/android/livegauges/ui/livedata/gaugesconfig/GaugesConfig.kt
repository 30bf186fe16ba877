/*
 * Models a gauge layout as a sealed hierarchy with one, two or four slots, each a Gauge that pairs
 * a ModeOnePid with a display type and a unit. GaugeConfigAdapter gives GenericTypeAdapterFactory
 * the parent type and one label for each layout subclass.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugesconfig

import com.jalrirel.android.livegauges.ui.livedata.scanning.ModeOnePid
import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory
import com.jalrirel.android.utils.MeasurementUnit
import com.squareup.moshi.JsonClass

sealed class GaugesConfig {

  @JsonClass(generateAdapter = true)
  data class One(val gauge: Gauge) : GaugesConfig()

  @JsonClass(generateAdapter = true)
  data class Two(val left: Gauge, val right: Gauge) : GaugesConfig()

  @JsonClass(generateAdapter = true)
  data class Four(val topLeft: Gauge, val topRight: Gauge, val bottomLeft: Gauge, val bottomRight: Gauge) : GaugesConfig()

  /**
   * Gauge is not a GaugesConfig subtype, so it gets no label of its own.
   */
  @JsonClass(generateAdapter = true)
  data class Gauge(val pid: ModeOnePid, val displayType: DisplayType, val unit: MeasurementUnit) {
    enum class DisplayType {
      TEXT, GAUGE
    }
  }

  object GaugeConfigAdapter : GenericTypeAdapterFactory<GaugesConfig>(
    parentType = GaugesConfig::class.java,
    labelTypes = mapOf(
      "one" to One::class.java,
      "two" to Two::class.java,
      "four" to Four::class.java
    )
  )
}

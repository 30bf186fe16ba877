/*
 * A button that holds one chosen gauge and shows that gauge's PID name, unit and display type as
 * its label.
 */
package com.jalrirel.android.livegauges.ui.livedata

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig

class GaugeSelectButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AppCompatButton(
  context,
  attrs,
  defStyle
) {

  /**
   * Set only by bindGauge; calling getSelectedGauge before any bind throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var currentGauge: GaugesConfig.Gauge

  private fun toButtonTextString(gauge: GaugesConfig.Gauge): String {
    // Name and unit go on the first line, then a blank line, then the display type's enum name.
    return "${gauge.pid.pidName} (${gauge.unit.displayName})\n\n${gauge.displayType.name}"
  }

  fun bindGauge(gauge: GaugesConfig.Gauge) {
    currentGauge = gauge
    text = toButtonTextString(gauge)
  }

  fun getSelectedGauge(): GaugesConfig.Gauge = currentGauge
}

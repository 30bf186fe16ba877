/*
 * Button that remembers one gauge and labels itself with it; bindGauge must run first, since
 * getSelectedGauge reads a lateinit field and throws if it was never set.
 */
package com.jalrirel.android.livegauges.livedata

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class GaugeSelectButton : AppCompatButton {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    private lateinit var currentGauge: GaugesConfig.Gauge

    fun bindGauge(gauge: GaugesConfig.Gauge) {
        currentGauge = gauge
        text = toButtonTextString(gauge)
    }

    /**
     * The label is the PID name, the unit name in parentheses, a blank line, then the display
     * type's enum name, TEXT or GAUGE.
     */
    private fun toButtonTextString(gauge: GaugesConfig.Gauge): String {
        return gauge.pid.pidName + " (" + gauge.unit.displayName + ")\n\n" +
                gauge.displayType.name
    }

    fun getSelectedGauge(): GaugesConfig.Gauge = currentGauge
}

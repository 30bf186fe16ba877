/*
 * Shows one gauge reading as title, unit and value text inside an inflated layout. setGaugeValue
 * fills all three views from the gauge settings, converting the raw reading from the PID's
 * returned unit into the gauge's chosen unit.
 */
package com.jalrirel.android.livegauges.livedata

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.utils.UnitConversion
import com.jalrirel.two.R

class TextGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating into this frame here lets the getters below find their child views.
        View.inflate(context, R.layout.view_text_gauge, this)
    }

    /**
     * Each of these getters looks the view up again on every access; nothing is cached.
     */
    private val gaugeTitleText: TextView
        get() = findViewById(R.id.gauge_title_text)

    private val gaugeUnitText: TextView
        get() = findViewById(R.id.gauge_unit_text)

    private val gaugeValueText: TextView
        get() = findViewById(R.id.gauge_value_text)

    fun setGaugeValue(value: Double, gauge: GaugesConfig.Gauge) {
        gaugeTitleText.text = gauge.pid.pidName
        gaugeUnitText.text = gauge.unit.displayName
        // Two decimals in the default locale, so 3.14159 shows as 3.14.
        gaugeValueText.text = String.format("%.2f", gauge.getConvertedValue(value))
    }

    private fun GaugesConfig.Gauge.getConvertedValue(value: Double): Double {
        val converter = UnitConversion.getConverter(pid.unitReturned, unit)
        return converter.convert(value)
    }
}

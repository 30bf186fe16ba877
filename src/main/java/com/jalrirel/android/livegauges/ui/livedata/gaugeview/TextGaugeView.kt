/*
 * Shows a gauge as plain text: the PID name, the display unit's name and the reading. The reading
 * is converted from the PID's returned unit into the gauge's chosen unit and then formatted to two
 * decimal places. All three texts are rewritten on every update.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig
import com.jalrirel.android.utils.UnitConversion
import com.jalrirel.two.R

class TextGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseCustomView(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.view_text_gauge, this)
    }

    private val gaugeTitleText: TextView
        get() = findViewById(R.id.gauge_title_text)
    private val gaugeUnitText: TextView
        get() = findViewById(R.id.gauge_unit_text)
    private val gaugeValueText: TextView
        get() = findViewById(R.id.gauge_value_text)

    private fun getConvertedValue(gauge: GaugesConfig.Gauge, value: Double): Double
        = UnitConversion.getConverter(gauge.pid.unitReturned, gauge.unit).convert(value)

    fun setGaugeValue(value: Double, gauge: GaugesConfig.Gauge) {
        gaugeTitleText.text = gauge.pid.pidName
        gaugeUnitText.text = gauge.unit.displayName
        // Formats with the default locale, so 3.14159 shows as "3.14", or with a comma separator
        // in locales that use one.
        gaugeValueText.text = "%.2f".format(getConvertedValue(gauge, value))
    }
}

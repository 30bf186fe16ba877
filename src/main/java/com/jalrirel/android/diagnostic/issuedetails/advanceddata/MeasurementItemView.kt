/*
 * Fills one row with up to two measurements, each shown as a title and value pair. Measurements
 * arrive from FreezeFramesView's adapter, and each value is the measurement's format for the
 * requested unit type, rendered with toString.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.two.R

class MeasurementItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This class inflates nothing itself, so these ids must already be among its children when
     * setMeasurement runs.
     */
    private val leftTitle: TextView get() = findViewById(R.id.left_title)
    private val leftValue: TextView get() = findViewById(R.id.left_value)
    private val rightTitle: TextView get() = findViewById(R.id.right_title)
    private val rightValue: TextView get() = findViewById(R.id.right_value)

    fun setMeasurement(
        measurementLeft: FreezeFrame.Measurement?,
        measurementRight: FreezeFrame.Measurement?,
        unit: FreezeFrame.Format.Type
    ) {
        // A missing measurement, or one with no format for the unit, sets an empty string on its
        // side, so a reused row never keeps stale text.
        leftTitle.text = measurementLeft?.name ?: ""
        leftValue.text = measurementLeft?.formats?.get(unit)?.toString() ?: ""
        rightTitle.text = measurementRight?.name ?: ""
        rightValue.text = measurementRight?.formats?.get(unit)?.toString() ?: ""
    }

}

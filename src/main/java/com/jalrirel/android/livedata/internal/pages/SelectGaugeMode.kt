/*
 * Models the selection states of a live-data gauge page and builds the label for the case that
 * pairs a PID with a unit.
 */
package com.jalrirel.android.livedata.internal.pages

import com.jalrirel.android.livedata.internal.ModeOnePid
import com.jalrirel.android.utils.MeasurementUnit

internal sealed class SelectGaugeMode {

    data object Gauge : SelectGaugeMode()

    data class HasGaugeWithMeasurement(
        val pid: ModeOnePid,
        val unit: MeasurementUnit
    ) : SelectGaugeMode()

    data class Measurement(val pid: ModeOnePid) : SelectGaugeMode()

    data object None : SelectGaugeMode()


    companion object {
        /**
         * A Unitless unit shows only the PID name; any other unit appends its display name, so
         * Speed with km/h gives "Speed (km/h)".
         */
        internal fun HasGaugeWithMeasurement.toGaugeDisplayName(): String =
            when (unit) {
                is MeasurementUnit.Unitless -> pid.pidName
                else -> pid.pidName + " (" + unit.displayName + ")"
            }
    }
}

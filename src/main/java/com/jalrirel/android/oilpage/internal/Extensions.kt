/*
 * Formats an integer mileage as text grouped by the default locale, shown in whole thousands when
 * the magnitude format is chosen.
 */
package com.jalrirel.android.oilpage.internal

import com.jalrirel.android.utils.MileageFormatter
import java.text.NumberFormat
import kotlin.math.roundToInt

internal fun Int.formattedMileage(format: MileageFormatter.Format): String {
    val numberFormat = NumberFormat.getNumberInstance()

    numberFormat.maximumFractionDigits = when (format) {
        MileageFormatter.Format.SHORT -> 1
        else -> 0
    }

    return when (format) {
        // For example, 12600 becomes 12.6, which rounds to 13.
        MileageFormatter.Format.MAGNITUDE -> numberFormat.format((this / 1000.0).roundToInt())
        else -> numberFormat.format(this)
    }
}

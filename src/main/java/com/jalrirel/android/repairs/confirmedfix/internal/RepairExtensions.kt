/*
 * Builds display strings from a RepairEstimate's labor, parts and total cost ranges. Each function
 * returns null when its range is absent, so callers can hide the line.
 */
package com.jalrirel.android.repairs.confirmedfix.internal

import android.content.Context
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.toRangeString
import com.jalrirel.two.R

internal fun RepairEstimate.genericLaborRangeTitleString(context: Context): String? {
    return laborRange
            ?.toRangeString()
            ?.let {
                context.getString(R.string.labor_colon, it)
            }
}

internal fun RepairEstimate.genericPartsRangeTitleString(context: Context): String? {
    return partsRange
            ?.toRangeString()
            ?.let {
                context.getString(R.string.parts_colon, it)
            }

}

internal fun RepairEstimate.genericTotalCostRangeTitleString(context: Context): String? {
    return totalRange
            ?.toRangeString()
            ?.let {
                // Unlike the labor and parts titles, the label and the ": " separator are joined
                // in code rather than formatted through one string resource.
                context.getString(R.string.cost) + ": " + it
            }
}

internal fun RepairEstimate.repairNameWithTotalCostRangeString(): String? {
    return totalRange
            ?.toRangeString()
            ?.let { "$repairName: $it" }
}

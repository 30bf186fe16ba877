/*
 * Holds one condition tier's label, share percentage, progress drawable and description for
 * display.
 */
package com.jalrirel.android.vehiclevalue.internal.views

import androidx.annotation.DrawableRes

internal data class ConditionBreakdown(
    val condition: String,
    val percentage: Int,
    @DrawableRes val percentageProgress: Int,
    val subtitle: String,
)

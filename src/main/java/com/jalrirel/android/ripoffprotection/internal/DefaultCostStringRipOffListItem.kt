/*
 * Supplies a default cost text for list items by formatting the low and high Money estimates and
 * inserting them, low first, into the could_cost_you string resource.
 */
package com.jalrirel.android.ripoffprotection.internal

import android.content.Context
import com.jalrirel.android.models.Money
import com.jalrirel.android.ripoffprotection.R

interface DefaultCostStringRipOffListItem: RipOffListItem {

    val lowCostEstimate: Money
    val highCostEstimate: Money

    fun getCostString(context: Context): String  {
        val lowString = lowCostEstimate.format()
        val highString = highCostEstimate.format()
        return context.resources.getString(R.string.could_cost_you, lowString, highString)
    }
}

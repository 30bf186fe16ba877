/*
 * Pairs a drawer item with its list position and a priority flag, and picks a tint color for the
 * item from its position.
 */
package com.jalrirel.android.optionsdrawer.models

import android.content.Context
import com.jalrirel.android.optionsdrawer.R

data class WrappedDrawerItem(
    val drawerItem: DrawerItem,
    private val position: Int,
    val isPriority: Boolean
) {
    fun getTintColor(context: Context): Int {
        val tintColors = context.resources.getIntArray(R.array.priority_colors)
        // The modulo cycles the colors: with 3 colors, position 4 gets the color at index 1.
        return tintColors[position % tintColors.size]
    }
}

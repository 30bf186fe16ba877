/*
 * Turns a library item into a command that is run later with an Android context to navigate.
 */
package com.jalrirel.android.indicatorlibrary

import android.content.Context
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem

interface IndicatorLibraryNavigator {
    fun getCommand(item: IndicatorLibraryItem): NavigateCommand
    interface NavigateCommand { fun execute(context: Context) }
}

/*
 * Turns an indicator library item into a command that shows that item in a dialog when it is
 * executed with a context; creating the command does no UI work, and only execute uses the
 * context.
 */
package com.jalrirel.android.indicatorlibrarydefault

import android.content.Context
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryNavigator
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem

class DefaultDialogIndicatorLibraryNavigator : IndicatorLibraryNavigator {

    override fun getCommand(item: IndicatorLibraryItem): IndicatorLibraryNavigator.NavigateCommand =
        DialogCommand(item)

    class DialogCommand(
        private val item: IndicatorLibraryItem
    ) : IndicatorLibraryNavigator.NavigateCommand {

        override fun execute(context: Context) {
            IndicatorLibraryDialog(item).show(context)
        }
    }
}

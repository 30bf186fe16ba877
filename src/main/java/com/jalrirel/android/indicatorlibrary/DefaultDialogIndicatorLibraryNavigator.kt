/*
 * Maps an indicator library item to a command that, when executed with a Context, shows that item
 * in an IndicatorLibraryDialog.
 */
package com.jalrirel.android.indicatorlibrary

import android.content.Context
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryDialog
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem

class DefaultDialogIndicatorLibraryNavigator : IndicatorLibraryNavigator {
    override fun getCommand(item: IndicatorLibraryItem): IndicatorLibraryNavigator.NavigateCommand {
        return DialogCommand(item)
    }

    /**
     * Holds the item until execute is called. A new dialog is built on each call, so executing the
     * command twice shows two dialogs.
     */
    class DialogCommand(private val item: IndicatorLibraryItem) : IndicatorLibraryNavigator.NavigateCommand {
        override fun execute(context: Context) {
            val dialog = IndicatorLibraryDialog(item)
            dialog.show(context)
        }
    }
}

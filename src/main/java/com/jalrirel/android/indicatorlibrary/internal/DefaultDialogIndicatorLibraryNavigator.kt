/*
 * Maps each item to a deferred command that shows it in an IndicatorLibraryDialog.
 */
package com.jalrirel.android.indicatorlibrary.internal

import android.content.Context

internal class DefaultDialogIndicatorLibraryNavigator : IndicatorLibraryNavigator {

  override fun getCommand(item: IndicatorLibraryItem): NavigateCommand =
    DialogCommand(item)

  class DialogCommand(@JvmField val item: IndicatorLibraryItem) : NavigateCommand {
    override fun execute(context: Context) {
      // Each execute call builds a new dialog, using the Context given at that call.
      IndicatorLibraryDialog(item).show(context)
    }
  }
}

/*
 * Navigation runs in two steps: getCommand picks a command for an item, then execute runs it with
 * a Context.
 */
package com.jalrirel.android.indicatorlibrary.internal

import android.content.Context

interface IndicatorLibraryNavigator {

  interface NavigateCommand {
    fun execute(context: Context)
  }

  fun getCommand(item: IndicatorLibraryItem): NavigateCommand
}

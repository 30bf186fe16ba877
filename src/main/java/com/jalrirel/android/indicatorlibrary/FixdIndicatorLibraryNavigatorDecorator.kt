/*
 * Chooses how an indicator library item is shown. Items with an entry in availableBlogPostMap get
 * a command that opens that URI in a browser. All other items fall back to the wrapped navigator's
 * command.
 */
package com.jalrirel.android.indicatorlibrary

import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem.Companion.availableBlogPostMap
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryNavigator
import com.jalrirel.android.utils.BrowserLauncher

internal class FixdIndicatorLibraryNavigatorDecorator(private val defaultDelegate: IndicatorLibraryNavigator) : IndicatorLibraryNavigator {
  override fun getCommand(item: IndicatorLibraryItem): IndicatorLibraryNavigator.NavigateCommand {
    // A missing map entry yields null, so the elvis operator hands the item to the delegate
    // instead.
    return availableBlogPostMap[item]?.let { toCommand(it) } ?: defaultDelegate.getCommand(item)
  }

  fun toCommand(uri: Uri) = VisitUriCommand(uri)

  /** Opens the given [uri] in a browser. */
  class VisitUriCommand(val uri: Uri) : IndicatorLibraryNavigator.NavigateCommand {
    override fun execute(context: Context) {
      BrowserLauncher.launch(context, uri)
    }
  }
}

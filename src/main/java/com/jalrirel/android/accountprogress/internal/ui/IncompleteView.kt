/*
 * Row for a progress item that is not yet done. It shows the item's title and subtext and makes
 * the row clickable. A click logs the selection through a tracker from the closest DI container,
 * then hands the item to the hosting activity as its result. That handoff relies on the view's
 * context being a `ProgressItemSelectActivity`.
 */
package com.jalrirel.android.accountprogress.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalrirel.android.accountprogress.ProgressItem
import com.jalrirel.android.accountprogress.internal.AccountProgressTracker
import com.jalrirel.android.extensions.bindStringResource
import com.jalrirel.two.R

import org.kodein.di.instance

/**
 * ### IncompleteView
 *
 * View to display an incomplete required item in the Account Progress view.
 */
internal class IncompleteView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?         = null,
  defStyleAttr: Int            = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  fun bindProgressItem(item: ProgressItem) = with(item) {
    titleText.bindStringResource(titleRes)
    subtext.bindStringResource(subtextRes)
    // The listener is replaced on each bind, so a reused row reports only the most recently bound
    // item.
    baseLayout.setOnClickListener {
      sendProgressItemToActivity(item)
    }
  }

  /**
   * ### sendProgressItemToActivity
   * log selection of this progress item
   * pass data back to the routing activity
   */
  private fun sendProgressItemToActivity(progressItem: ProgressItem) {
    // Logging runs before the result is handed to the activity.
    tracker.progressItemSelected(progressItem)
    (context as ProgressItemSelectActivity).setResultProgressItem(progressItem)
  }

  // ===== initialization =====

  init {
    // Inflates the row layout that the title, subtext and base layout getters search.
    View.inflate(context, R.layout.view_progress_item_incomplete, this)
  }

  // ===== child view bindings =====

  private val titleText: TextView
    get() = findViewById(R.id.title_text)
  private val subtext: TextView
    get() = findViewById(R.id.downsell_subtext)
  private val baseLayout: ConstraintLayout
    get() = findViewById(R.id.base_layout)

  // DI trackers
  private val diAware = IncompleteViewDiAware(this)
  /**
   * Resolved only on the first click, through `diAware`, which is declared just above.
   */
  private val tracker: AccountProgressTracker by diAware.instance()
}

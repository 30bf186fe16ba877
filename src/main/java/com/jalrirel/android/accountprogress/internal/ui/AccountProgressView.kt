/*
 * Top-level progress screen that splits a list of progress bindings into active and future groups.
 * `bind` passes the full list to the header and the `ACTIVE` and `FUTURE` subsets to the two
 * collection views, then logs a page view through a tracker taken from the closest DI container.
 * List titles are set when the view is attached to a window, not at bind time. Child views are
 * looked up on every access, so they depend on the layout inflated in `init`.
 */
package com.jalrirel.android.accountprogress.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StringRes

import com.jalrirel.android.accountprogress.ProgressBinding
import com.jalrirel.android.accountprogress.ProgressItem
import com.jalrirel.android.accountprogress.internal.AccountProgressTracker
import com.jalrirel.two.R

import org.kodein.di.instance

internal class AccountProgressView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  // ### main view state functions

  fun bind(bindings: List<ProgressBinding>) {
    header.bind(bindings)
    // Bindings in any category other than `ACTIVE` or `FUTURE` appear in neither list, but the
    // header still counts them.
    activeList.bindProgressItems(bindings.active())
    futureList.bindProgressItems(bindings.future())

    // A page view is logged on every call, so binding again logs again; the tracker is resolved on
    // its first use here.
    tracker.progressItemSelectPageViewed()
  }

  init {
    View.inflate(context, R.layout.view_account_progress, this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Titles are reapplied each time the view is attached again.
    activeList.setTitleRes(activeListTitle)
    futureList.setTitleRes(futureListTitle)
  }

  // ----- child view bindings -----

  private val header: HeaderView
    get() = findViewById(R.id.account_progress_header_view)
  private val activeList: ProgressItemCollectionView
    get() = findViewById(R.id.active_problems_collection)
  private val futureList: ProgressItemCollectionView
    get() = findViewById(R.id.future_problems_collection)


  // ----- view resources -----
  private fun List<ProgressBinding>.filterByCategory(
    category: ProgressItem.Category
  ): List<ProgressBinding> {
    // Order is kept: for categories `[ACTIVE, FUTURE, ACTIVE]`, `active()` returns items 0 and 2.
    return filter { it.progressItem.category == category }
  }

  private fun List<ProgressBinding>.active() = filterByCategory(ProgressItem.Category.ACTIVE)
  private fun List<ProgressBinding>.future() = filterByCategory(ProgressItem.Category.FUTURE)

  @get:StringRes
  private val activeListTitle
    get() = R.string.detect_active_problems
  @get:StringRes
  private val futureListTitle
    get() = R.string.prevent_future_problems


  // DI trackers
  private val diAware = AccountProgressViewDiAware(this)
  /**
   * Creating this delegate needs `diAware`, which the declaration order initializes first.
   */
  private val tracker: AccountProgressTracker by diAware.instance()
}

/*
 * Header that summarizes overall completion of the progress bindings. `bind` checks whether every
 * binding is complete. If so, it hides the header text, percentage and progress bar and shows only
 * the completion text. Otherwise it shows those three, fills in the rounded percentage, and passes
 * completed and total counts to the progress bar. The two visibility helpers set opposite states
 * for all four views, so each bind fully replaces the previous visibility.
 */
package com.jalrirel.android.accountprogress.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jalrirel.android.accountprogress.ProgressBinding
import com.jalrirel.two.R

import kotlin.math.roundToInt

internal class HeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  // ====== main view state functions ======

  fun bind(bindings: List<ProgressBinding>) {
    // Starting at `true` means an empty list counts as complete and takes this branch, so the
    // percentage code never divides by a size of zero.
    if (bindings.fold(true, { acc, it -> acc && it.isComplete()})) {
      onComplete()
    } else {
      onIncomplete(bindings)
    }
  }

  /*
    Usage of view functions based on view state.
   */

  private fun onComplete() = with(this) {
    setCompleteTextVisible()
  }

  private fun onIncomplete(items: List<ProgressBinding>) = with(this) {
    setIncompleteViewsVisible()
    // Example: 1 of 3 complete gives 33.33, which rounds to 33 and is passed as a string into the
    // `percent_complete` format.
    fractionText.text = toPercentageText(items, context)
    // The bar gets raw counts and derives its own fraction from them.
    progressBarView.setTasksCompleted(completedCount = items.getCompleteCount(), totalCount = items.size)
  }

  // ===== view logic functions =====

  /*
    Functions for view logic, independent of DI setup.
   */

  /**
   * Return the number of complete tasks.
   */
  private fun List<ProgressBinding>.getCompleteCount() : Int = this.fold(0, { acc, it -> if (it.isComplete()) acc + 1 else acc})

  /**
   * Dividing by a `Double` size avoids integer truncation (2 / 3.0 * 100 = 66.67). Only the
   * incomplete branch calls this, so size is at least 1.
   */
  private fun toPercentComplete(items: List<ProgressBinding>) : Double = (items.getCompleteCount() / items.size.toDouble()) * 100

  /**
   * `roundToInt` rounds ties upward, so 66.67 becomes 67 and 12.5 becomes 13.
   */
  private fun toPercentageText(items: List<ProgressBinding>, ctx: Context) : String =
    ctx.getString(R.string.percent_complete, toPercentComplete(items).roundToInt().toString())

  // ===== view visibility functions =====

  private fun setIncompleteViewsVisible() {
    headerText.setVisibility(View.VISIBLE)
    fractionText.setVisibility(View.VISIBLE)
    progressBarView.setVisibility(View.VISIBLE)
    completeText.setVisibility(View.GONE)
  }

  private fun setCompleteTextVisible() {
    headerText.setVisibility(View.GONE)
    fractionText.setVisibility(View.GONE)
    progressBarView.setVisibility(View.GONE)
    completeText.setVisibility(View.VISIBLE)
  }

  // ===== initialization =====

  /**
   * Add view to view heirarchy
   */
  init {
    // Must run before any child getter below is read, since they search this inflated layout.
    View.inflate(context, R.layout.view_account_progress_header, this)
  }

  // ===== child view bindings =====

  private val headerText: TextView
    get() = findViewById(R.id.header_text)
  private val fractionText: TextView
    get() = findViewById(R.id.percent_text)
  private val completeText: TextView
    get() = findViewById(R.id.complete_text)
  private val progressBarView: ProgressBarView
    get() = findViewById(R.id.progress_bar_view)

}

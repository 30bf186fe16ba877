package com.jalrirel.android.accountprogress.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jalrirel.android.accountprogress.ProgressItem
import com.jalrirel.android.extensions.bindStringResource
import com.jalrirel.two.R

/**
 * ### CompleteView
 *
 * View to display an completed progress item in the Account Progress view.
 */
internal class CompleteView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Only the title is bound. Unlike IncompleteView, no subtext or click listener is set for a
   * completed item.
   */
  fun bindProgressItem(item: ProgressItem) = with(item) {
    titleText.bindStringResource(titleRes)
  }

  // ===== initialization =====

  /**
   * Add view to view heirarchy
   */
  init {
    // Inflating into this view makes the layout's views its children, so the titleText lookup
    // finds them.
    View.inflate(context, R.layout.view_progress_item_complete, this)
  }

  // ===== child view bindings =====

  private val titleText: TextView
    get() = findViewById(R.id.item_title)
}

/*
 * Inflates the ask-to-rate layout into this FrameLayout and lets callers attach actions to its
 * dismiss and leave-review buttons.
 */
package com.jalrirel.android.askreviewui.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.jalrirel.android.askreviewui.R

class AskToRateView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr) {

  // These buttons are looked up on every access, not cached, so they rely on the inflate in init
  // having run.
  private val dismissButton: Button get() = findViewById(R.id.dismiss_button)
  private val rateButton: Button get() = findViewById(R.id.leave_review_button)

  init {
    inflate(context, R.layout.view_ask_to_rate, this)
  }

  fun onDismissedClicked(block: () -> Unit) {
    dismissButton.setOnClickListener { block() }
  }

  fun onRateClicked(block: () -> Unit) {
    rateButton.setOnClickListener { block() }
  }
}

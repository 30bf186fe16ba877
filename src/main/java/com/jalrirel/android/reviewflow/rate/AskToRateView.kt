/*
 * Custom view that inflates the ask-to-rate layout and forwards rate and dismiss clicks to caller
 * callbacks; calling a registration again replaces the earlier listener.
 */
package com.jalrirel.android.reviewflow.rate

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class AskToRateView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
  init {
    inflate(context, R.layout.view_ask_to_rate, this)
  }

  // Bound to the leave_review_button id and found again on each access after inflation.
  private val rateButton
    get() = findViewById<Button>(R.id.leave_review_button)

  private val dismissButton
    get() = findViewById<Button>(R.id.dismiss_button)

  fun onDismissedClicked(block: () -> Unit) =
    dismissButton.setOnClickListener {
      block()
    }

  // The block receives no arguments and runs on each click.
  fun onRateClicked(block: () -> Unit) =
    rateButton.setOnClickListener {
      block()
    }
}

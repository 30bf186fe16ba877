/*
 * Inflates the offer-support layout into this FrameLayout and exposes setters for the app-support
 * and dismiss buttons.
 */
package com.jalrirel.android.askreviewui.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.jalrirel.android.askreviewui.R

class OfferSupportView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr) {

  private val appSupportButton: Button get() = findViewById(R.id.app_support_button)
  private val dismissButton: Button get() = findViewById(R.id.dismiss_button)

  init {
    inflate(context, R.layout.view_offer_support, this)
  }

  fun onAppSupportClicked(block: (Context) -> Unit) {
    // The block gets the clicked view's context. Calling this again replaces the earlier action,
    // because a View holds one click listener.
    appSupportButton.setOnClickListener { block(it.context) }
  }

  fun onDismissClicked(block: () -> Unit) {
    dismissButton.setOnClickListener { block() }
  }
}

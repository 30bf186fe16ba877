/*
 * Custom view that inflates the offer-support layout and hands its two button clicks to
 * caller-supplied blocks; registering a block again replaces the earlier listener on that button.
 */
package com.jalrirel.android.reviewflow.offersupport

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class OfferSupportView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
  init {
    inflate(context, R.layout.view_offer_support, this)
  }

  // Looked up on every access rather than cached, which relies on the init block having already
  // inflated the layout.
  private val appSupportButton
    get() = findViewById<Button>(R.id.app_support_button)

  private val dismissButton
    get() = findViewById<Button>(R.id.dismiss_button)

  // Runs the block with this view's context as its receiver.
  fun onAppSupportClicked(block: Context.() -> Unit) =
    appSupportButton.setOnClickListener {
      context.block()
    }

  fun onDismissClicked(block: () -> Unit) =
    dismissButton.setOnClickListener {
      block()
    }
}

/*
 * Builds the footer of the premium sell page. It inflates its own layout, fills the bottom text
 * from a subscription offer, and forwards checkout taps to the caller. It restyles the checkout
 * button and hides the no-thanks link every time it is attached.
 */
package com.jalrirel.android.premiumsell.internal.ui.standard

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.extensions.substringSafe
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.models.Money
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.views.HyperlinkTextView

class SellFooter @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

  companion object {}

  init {
    // Inflating here runs before any getter below is used, so every findViewById lookup can find
    // its child.
    inflate(context, R.layout.view_premium_sell_footer, this)
  }

  /**
   * The view's context must be an Activity; with any other context this cast throws.
   */
  private fun exitPage() {
    (context as Activity).onBackPressed()
  }

  /**
   * These getters call findViewById on every access instead of holding the view.
   */
  private val bottomTextView : TextView get() = findViewById(R.id.footer_bottom_text)
  private val checkoutButton : TextView get() = findViewById(R.id.start_free_trial_button)
  private val noThankYouLink : HyperlinkTextView get() = findViewById(R.id.no_thanks_link)

  /**
   * Only the first character is checked, so "1 month" becomes "month", while a blank string comes
   * back unchanged.
   */
  private fun String.leadingOneClipped() : String = when {
    this.isNotBlank() && this[0] == '1' -> {
      // drops the leading "1 " from the period text
      substringSafe(2, length)
    }
    else -> this
  }

  /**
   * Fills the sell_page_try_free string with the trial length, the formatted price and the clipped
   * period, in that order.
   */
  private fun SubForSale.toBottomText(context: Context) : String =
    context.getString(R.string.sell_page_try_free,
      freeTrialPeriod.toFormattedString(),
      price.format(),
      subscriptionPeriod.toFormattedString().leadingOneClipped()
    )

  fun bindSubForSale(subForSale: SubForSale) {
    bottomTextView.text = subForSale.toBottomText(context)
  }

  /**
   * This runs on each attach, so it overrides whatever text, size, colour and visibility the
   * layout sets for these views.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    checkoutButton.text = context.getString(R.string.continue_all_caps)
    checkoutButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_huge))
    noThankYouLink.setLinkTextColor(ContextCompat.getColor(context, R.color.white))
    noThankYouLink.visibility = View.GONE

    // The listener is set even though the link is hidden just above, so it only fires if the link
    // is shown again.
    noThankYouLink.setOnLinkClickListener { _, _, _ ->
      exitPage()
    }
  }

  /**
   * Checkout taps go through the throttled listener before the caller's block runs.
   */
  fun setOnCheckoutClicked(block: () -> Unit) = checkoutButton.setThrottledClickListener { block() }
}

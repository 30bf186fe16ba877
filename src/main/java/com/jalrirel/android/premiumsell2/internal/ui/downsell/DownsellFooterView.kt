/*
 * Runs the downsell footer: it inflates its layout, shows an offer's intro price and full price in
 * one string, and sends checkout button clicks to a block that the caller provides. findViewById
 * runs on every access rather than being cached.
 */
package com.jalrirel.android.premiumsell2.internal.ui.downsell

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.premiumsell2.R

internal class DownsellFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_premium_downsell_footer, this)
  }

  private val introPriceTextView: TextView
    get() = findViewById(R.id.intro_price_text)

  private val checkoutView: Button
    get() = findViewById(R.id.checkout_button)

  /**
   * If there is no introductory price, an empty string fills its slot while the full price is
   * still shown.
   */
  private fun SubForSale.toIntroPriceText(context: Context): String {
    return context.getString(R.string.intro_price_text,
        introductoryPrice?.format() ?: "",
        price.format())
  }

  fun bindSubForSale(subForSale: SubForSale) {
    introPriceTextView.text = subForSale.toIntroPriceText(context)
  }

  fun setOnCheckoutClicked(block: () -> Unit) {
    // The click goes through the throttled listener, which spaces out quick repeat taps before
    // block runs.
    checkoutView.setThrottledClickListener { block() }
  }
}

/*
 * A FrameLayout footer that inflates its own layout and has two independent entry points.
 * bindSubForSale fills the intro price line from a SubForSale. setOnCheckoutClicked forwards
 * checkout button clicks to a caller's block. The two can be called in either order.
 */
package com.jalrirel.android.premiumsell.internal.ui.downsell

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.premiumsell.R

class DownsellFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_premium_downsell_footer, this)
    }

    private val checkoutView: Button get() = findViewById(R.id.checkout_button)
    private val introPriceText: TextView get() = findViewById(R.id.intro_price_text)

    private fun SubForSale.toIntroPriceText(context: Context): String {
        // Formats both prices into the intro_price_text string. When there is no introductory
        // price, the first argument becomes an empty string rather than failing.
        return context.getString(R.string.intro_price_text, introductoryPrice?.format().orEmpty(), price.format())
    }

    fun bindSubForSale(subForSale: SubForSale) {
        introPriceText.text = subForSale.toIntroPriceText(context)
    }

    fun setOnCheckoutClicked(block: () -> Unit) {
        checkoutView.setThrottledClickListener { block() }
    }
}

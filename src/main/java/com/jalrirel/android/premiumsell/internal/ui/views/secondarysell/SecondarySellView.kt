/*
 * Renders a secondary offer with a post-trial price line, a start-trial button and a decline link,
 * all inflated from one layout. Callers bind a SubForSale to fill the price and register lambdas
 * for the two actions; each registration replaces any earlier listener on that widget. The decline
 * link's colour is reapplied each time the view is attached to a window.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.secondarysell

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R

class SecondarySellView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_secondary_sell, this)
    }

    private val priceText get() = findViewById<TextView>(R.id.secondary_sell_price_text)
    private val startTrialButton get() = findViewById<Button>(R.id.secondary_sell_start_trial_button)
    private val declineTrialLink get() = findViewById<HyperlinkTextView>(R.id.secondary_sell_decline_trial_link)

    /**
     * Only the formatted price is read from subForSale and inserted into the
     * sell_page_cost_post_trial string resource.
     */
    fun bindSubForSale(subForSale: SubForSale) {
        priceText.text = resources.getString(
                R.string.sell_page_cost_post_trial,
                subForSale.price.format())
    }

    fun onDeclineTrialClicked(block: () -> Unit) {
        // The listener's three arguments are discarded, since block takes no parameters.
        declineTrialLink.setOnLinkClickListener { _, _, _ -> block() }
    }

    fun onStartTrialClicked(block: () -> Unit) {
        startTrialButton.setOnClickListener { block() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplied on every attach, so the link colour comes from the app_text colour resource at
        // that moment.
        declineTrialLink.setLinkTextColor(ContextCompat.getColor(context, R.color.app_text))
    }
}

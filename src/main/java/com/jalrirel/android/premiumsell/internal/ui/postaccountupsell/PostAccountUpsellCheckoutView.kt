/*
 * Footer with the subscription terms, a checkout button and a "no thanks" link. The activity
 * supplies the click actions and the offer to show. Child views are looked up on every access, so
 * they resolve only after the constructor has inflated the layout.
 */
package com.jalrirel.android.premiumsell.internal.ui.postaccountupsell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.premiumsell.R

internal class PostAccountUpsellCheckoutView : FrameLayout {

    /**
     * The layout is inflated into this FrameLayout itself. There is no context-only constructor,
     * so the view is built from XML through the two-argument form.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_post_account_upsell_footer, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val checkoutButton get() = findViewById<Button>(R.id.presell_checkout_button)

    private val noThanksLink get() = findViewById<AppCompatTextView>(R.id.no_thanks_link)

    private val termsText get() = findViewById<TextView>(R.id.presell_terms_text)

    /**
     * The format string gets three arguments in this order: formatted price, subscription period,
     * then free-trial period.
     */
    private fun toTermsText(subForSale: SubForSale): String {
        return context.getString(R.string.sensor_presell_terms_text,
          subForSale.price.format(),
          subForSale.subscriptionPeriod.toFormattedString(),
          subForSale.freeTrialPeriod.toFormattedString())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The white link color is set again on every attach and overrides any link color set in
        // the layout.
        val white = ContextCompat.getColor(context, R.color.white)
        noThanksLink.setLinkTextColor(white)
    }

    fun bindSubForSale(subForSale: SubForSale) {
        termsText.text = toTermsText(subForSale)
    }

    /**
     * The button keeps its enabled look; it just stops reacting to taps until enableCheckoutButton
     * sets a new listener.
     */
    fun disableCheckoutButton() {
        checkoutButton.setOnClickListener(null)
    }

    /**
     * A new call replaces the previous listener, so only the latest block runs.
     */
    fun enableCheckoutButton(block: () -> Unit) {
        checkoutButton.setOnClickListener { block() }
    }

    fun onNoThanksClicked(block: () -> Unit) {
        noThanksLink.turnAllTextIntoALink { block() }
    }
}

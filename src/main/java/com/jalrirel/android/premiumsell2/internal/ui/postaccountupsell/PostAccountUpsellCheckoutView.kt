/*
 * Footer view that inflates its own layout. It shows the terms text for an offer, the checkout
 * button and a "no thanks" link. The activity arms and clears the button listener as the state
 * changes. Child views are looked up on each access.
 */
package com.jalrirel.android.premiumsell2.internal.ui.postaccountupsell

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.premiumsell2.R

internal class PostAccountUpsellCheckoutView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attributeSet, defStyleAttr) {
    private val checkoutButton: Button
        get() = findViewById(R.id.presell_checkout_button)

    private val noThanksLink: AppCompatTextView
        get() = findViewById(R.id.no_thanks_link)

    private val termsText: TextView
        get() = findViewById(R.id.presell_terms_text)

    init {
        inflate(context, R.layout.view_post_account_upsell_footer, this)
    }

    /**
     * Fills the terms string with three arguments in order: formatted price, subscription period
     * and free-trial period; a missing period is passed as null.
     */
    private fun toTermsText(subForSale: SubForSale): String {
        return context.getString(
            R.string.sensor_presell_terms_text, subForSale.price.format(),
            subForSale.subscriptionPeriod?.toFormattedString(),
            subForSale.freeTrialPeriod?.toFormattedString()
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set the link color
        val linkColor = ContextCompat.getColor(context, R.color.true_white)
        // The link colour is applied when the view attaches, taken from the true_white colour
        // resource.
        noThanksLink.setLinkTextColor(linkColor)
    }

    fun bindSubForSale(subForSale: SubForSale) {
        termsText.text = toTermsText(subForSale)
    }

    fun disableCheckoutButton() {
        // The button stays visible, but taps do nothing until enableCheckoutButton sets a listener
        // again.
        checkoutButton.setOnClickListener(null)
    }

    fun enableCheckoutButton(block: () -> Unit) {
        // Each call replaces the previous listener, so only the latest block runs.
        checkoutButton.setOnClickListener { block() }
    }

    fun onNoThanksClicked(block: () -> Unit) {
        // The whole link text is made tappable, and a tap runs block.
        turnAllTextIntoALink(noThanksLink) {
            block()
        }
    }
}

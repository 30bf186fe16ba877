/*
 * Builds the footer of the premium sell page: the offer line, a checkout button and a hidden exit
 * link. After inflation, bindSubForSale fills the offer line from a subscription's trial length,
 * price and period. onAttachedToWindow styles the button and wires the link to the activity's back
 * action. setOnCheckoutClicked lets the caller supply the checkout action.
 */
package com.jalrirel.android.premiumsell2.internal.ui.standard

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.extensions.substringSafe
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.premiumsell2.R

internal class SellFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
    }

    init {
        inflate(context, R.layout.view_premium_sell_footer, this)
    }

    /**
     * Drops the first two characters when the text starts with '1'.
     */
    private fun leadingOneClipped(s: String): String {
        // For an input of "1 month", index 0 is '1', so the text from index 2 to the end is kept,
        // giving "month"; any other first character leaves the string as it is.
        return if (!s.isBlank() && s[0] == '1') {
            s.substringSafe(startIndex = 2, endIndex = s.length)
        } else {
            s
        }
    }

    /**
     * The three values are passed in the placeholder order of sell_page_try_free, so reordering
     * them would change which value shows in which slot.
     */
    private fun toBottomText(subForSale: SubForSale, context: Context): String {
        val freeTrialPeriod = subForSale.freeTrialPeriod?.toFormattedString()
        val productPrice = subForSale.price.format()
        // Only the subscription period has its leading one clipped; the trial period stays as
        // formatted.
        val subscriptionPeriod = subForSale.subscriptionPeriod?.toFormattedString()?.let { leadingOneClipped(it) }
        return context.getString(R.string.sell_page_try_free, freeTrialPeriod, productPrice, subscriptionPeriod)
    }

    /**
     * This runs on every attach. It resets the button text and size and hides the link again each
     * time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        checkoutButton.text = context.getString(R.string.continue_all_caps)
        // getDimension returns pixels, so the size is set in pixel units to avoid scaling it
        // twice.
        checkoutButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_huge)
        )
        noThankYouLink.setLinkTextColor(ContextCompat.getColor(context, R.color.true_white))
        noThankYouLink.visibility = GONE
        // The link is made clickable even though it starts out hidden.
        noThankYouLink.turnAllTextIntoALink { exitPage() }
    }

    /**
     * The cast requires this view to be hosted in an Activity context; otherwise it throws.
     */
    private fun exitPage() {
        (context as Activity).onBackPressed()
    }

    private val bottomTextView: TextView
        get() = findViewById(R.id.footer_bottom_text)

    private val checkoutButton: TextView
        get() = findViewById(R.id.start_free_trial_button)

    private val noThankYouLink: AppCompatTextView
        get() = findViewById(R.id.no_thanks_link)

    fun bindSubForSale(subForSale: SubForSale) {
        // This sets only the offer line and works whether or not the view is attached yet.
        bottomTextView.text = toBottomText(subForSale, context)
    }

    fun setOnCheckoutClicked(block: () -> Unit) {
        // The caller's block runs through the throttled listener.
        checkoutButton.setThrottledClickListener {
            block()
        }
    }
}

/*
 * Builds the sell-page footer, whose button text, button size, bottom text and "no thanks" link
 * depend on a clarity A/B test state. clarityState is recomputed on every read from the injected
 * request's flow and the tester's value, and any flow other than sensor setup is treated as
 * ORIGINAL. onAttachedToWindow applies the state to the button and the link. bindSubForSale fills
 * the bottom text from the subscription's trial period, price and billing period. The small
 * when-helpers map each state to a resource or a visibility, so the arms differ only in those
 * choices.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.footer

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.ab.internal.CurrentAbTests
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.extensions.substringSafe
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R
import org.kodein.di.instance

class SellFooter(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr), CheckoutFooterView {

    /**
     * Each arm is turned into a string, a dimension or a visibility by the when-helpers below.
     */
    enum class ClarityState {
        ORIGINAL,
        CLEARER,
        CLEAREST
    }

    /**
     * These getters look the view up again on every access, so they only resolve after init has
     * inflated the layout.
     */
    private val bottomTextView: TextView get() = findViewById(R.id.footer_bottom_text)
    private val checkoutButton: TextView get() = findViewById(R.id.start_free_trial_button)
    private val noThankYouLink: HyperlinkTextView get() = findViewById(R.id.no_thanks_link)

    init {
        inflate(context, R.layout.view_premium_sell_footer, this)
    }

    /**
     * Resolved lazily from the base class's Kodein dependencyProvider when first read.
     */
    private val appAbTester: AppAbTester by dependencyProvider.instance()
    private val request: SellPageRequest by dependencyProvider.instance()

    // Only the sensor setup flow takes part in the clarity test.
    private val clarityState: ClarityState get() =
        if (request.bloat.flow != PremiumEngagement.PremiumFlow.SETUP_SENSOR) {
            ClarityState.ORIGINAL
        } else {
            toClarityState(appAbTester)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // clarityState is a getter, so each of these reads asks the request and the tester again;
        // all of them return the same value unless the test value changes in between.
        checkoutButton.text = context.getString(checkoutButtonTextRes(clarityState))
        checkoutButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(checkoutButtonSize(clarityState))
        )
        // Link text is shown in white, whatever the theme's link colour is.
        noThankYouLink.setLinkTextColor(ContextCompat.getColor(context, R.color.white))
        noThankYouLink.visibility = getHyperlinkVisibility(clarityState)
        // A click on any link in the no-thanks text leaves the page.
        noThankYouLink.setOnLinkClickListener { _, _, _ ->
            exitPage()
        }
    }

    /**
     * Uses the clarityState at call time, so the bottom text wording matches the button chosen on
     * attach.
     */
    fun bindSubForSale(subForSale: SubForSale) {
        bottomTextView.text = toBottomText(subForSale, context, clarityState)
    }

    fun setOnCheckoutClicked(block: () -> Unit) {
        checkoutButton.setOnClickListener {
            block.invoke()
        }
    }

    /**
     * Requires the view's context to be an Activity, because the cast throws otherwise, and leaves
     * through the back navigation.
     */
    fun exitPage() {
        (context as Activity).onBackPressed()
    }

    /**
     * Passes the trial period, the price and the clipped billing period as format arguments, in
     * that order; for example, a period formatted as "1 month" is passed as "month".
     */
    fun toBottomText(
        subForSale: SubForSale,
        context: Context,
        clarityState: ClarityState
    ): String {

        val freeTrialPeriod = subForSale.freeTrialPeriod.toFormattedString()
        val formattedPrice = subForSale.price.format()
        val subscriptionPeriod = subForSale.subscriptionPeriod.toFormattedString()
        // Only the billing period is clipped; the trial period keeps its count.
        val formattedSubscriptionPeriod = subscriptionPeriod.leadingOneClipped()

        return context.getString(
            toBottomTextRes(clarityState),
            freeTrialPeriod,
            formattedPrice,
            formattedSubscriptionPeriod
        )
    }

    // Drops a leading "1" and the character after it, so a single period reads without the count.
    fun String.leadingOneClipped(): String =
        if (isNotBlank() && this[0] == '1') substringSafe(2, length) else this

    /**
     * ORIGINAL and CLEAREST share the plain wording, and only CLEARER names cancelling through
     * Google.
     */
    fun toBottomTextRes(clarityState: ClarityState) = when (clarityState) {
        ClarityState.ORIGINAL, ClarityState.CLEAREST -> R.string.sell_page_try_free
        ClarityState.CLEARER -> R.string.sell_page_try_free_cancel_from_google
    }

    /**
     * CLEAREST gets the longer label, which pairs with the normal font size below.
     */
    fun checkoutButtonTextRes(clarityState: ClarityState) = when (clarityState) {
        ClarityState.ORIGINAL, ClarityState.CLEARER -> R.string.continue_all_caps
        ClarityState.CLEAREST -> R.string.continue_with_free_premium_trial
    }

    fun checkoutButtonSize(clarityState: ClarityState) = when (clarityState) {
        ClarityState.ORIGINAL, ClarityState.CLEARER -> R.dimen.font_huge
        ClarityState.CLEAREST -> R.dimen.font_normal
    }

    /**
     * The no-thanks link is shown only in the CLEAREST arm.
     */
    fun getHyperlinkVisibility(clarityState: ClarityState) = when (clarityState) {
        ClarityState.ORIGINAL, ClarityState.CLEARER -> View.GONE
        ClarityState.CLEAREST -> View.VISIBLE
    }

    /**
     * Matching ignores case, so "CLEARER" gives CLEARER, and any other value, including an empty
     * one, falls back to ORIGINAL.
     */
    fun toClarityState(appAbTester: AppAbTester): ClarityState {
        val value: String = appAbTester.getAbValue(CurrentAbTests.sellPageClarity.key)
        return when {
            value.equals("Original", ignoreCase = true) ->
                ClarityState.ORIGINAL
            value.equals("Clearer", ignoreCase = true) ->
                ClarityState.CLEARER
            value.equals("Clearest", ignoreCase = true) ->
                ClarityState.CLEAREST
            else -> ClarityState.ORIGINAL
        }
    }

    /**
     * Declared without a body, so it adds no members here.
     */
    companion object
}

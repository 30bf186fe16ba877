/*
 * Shows a two-option subscription picker, lets the user pick one side, and starts a purchase for
 * it. Once attached, the view subscribes to a view model's state and event streams. Each Showing
 * state fills both plan cards, stores their products in a map keyed by side, and wires the
 * continue button, while Hidden collapses the layout. Card taps switch the picked side. The
 * continue button looks up that side's product, reports it for tracking and hands it to the view
 * model's billing flow. Billing outcomes come back as events that show an error dialog or a
 * success toast.
 */
package com.jalrirel.android.premiumhome.internal.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.getNumberOfMonths
import com.jalrirel.android.extensions.requireActivity
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.two.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.time.Period

import kotlin.math.roundToInt

import org.kodein.di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI
import org.kodein.di.instance

internal class SubscriptionPlanPickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Resolves dependencies from the nearest DI container reachable from the view's context, using
     * the general DI context and no trigger.
     */
    private val diAware: DIAware = object : DIAware {
        override val di: DI by closestDI(context)
        override val diContext: DIContext<*>
            get() = AnyDIContext
        override val diTrigger: DITrigger?
            get() = null
    }

    enum class Plan {
        LEFT, RIGHT
    }

    /**
     * The view model comes from a factory binding that takes an argument map; an empty one is
     * passed here.
     */
    private val viewModel: PlanPickerLegacyViewModel by diAware.instance<Map<String, Any>, PlanPickerLegacyViewModel>(fArg = { emptyPrimitiveArgs() })
    private val engagement: PremiumHomeEngagement by diAware.instance()

    /**
     * Written by setLeftSubscription and setRightSubscription on each Showing state and never
     * cleared, so it keeps the last plans even after a Hidden state; requireSelectedPlan reads
     * from it.
     */
    private val planMap = mutableMapOf<Plan, SubForSale>()
    private var currentFreeTrialPeriod: Period? = null
    /**
     * Decides which product the continue button buys; onAttachedToWindow resets it to LEFT on
     * every attach.
     */
    private var currentlySelectedPlan: Plan = Plan.LEFT
    /**
     * Holds the state and event subscriptions from attach until detach.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * The layout must be inflated here, before any of the findViewById getters below are read.
     */
    init {
        inflate(context, R.layout.view_subscription_plan_picker, this)

        isClickable = true
        isFocusable = true
    }

    /**
     * Each of these getters looks its child up again on every read instead of caching it.
     */
    private val baseLayout: ConstraintLayout
        get() = findViewById(R.id.base_layout)
    private val continueButton: Button
        get() = findViewById(R.id.continue_button)
    private val salesyBottomText: TextView
        get() = findViewById(R.id.salesy_bottom_text)
    private val subscriptionPlanViewLeft: SubscriptionPlanView
        get() = findViewById(R.id.subscription_plan_text1)
    private val subscriptionPlanViewRight: SubscriptionPlanView
        get() = findViewById(R.id.subscription_plan_text2)

    private fun onEvent(event: PlanPickerLegacyViewModel.Event) {
        // A failed billing flow shows the error dialog only when the user did not cancel it. A
        // successful subscription shows a toast, tracks the purchase identifier and collapses the
        // picker.
        when (event) {
            is PlanPickerLegacyViewModel.Event.BillingFlowFailed -> if (!event.userCancelled) showBillingErrorDialog()
            is PlanPickerLegacyViewModel.Event.UserSubscribed -> {
                showCongratulationsToast()
                trackCompletedPurchase(event.purchaseIdentifier)
                baseLayout.isGone = true
            }
        }
    }

    private fun onState(state: PlanPickerLegacyViewModel.State) {
        when (state) {
            is PlanPickerLegacyViewModel.State.Showing -> {
                baseLayout.isGone = false
                setLeftSubscription(state.leftSub)
                setRightSubscription(state.rightSub)

                //We are checking if the subscription is applied with a free trial
                currentFreeTrialPeriod = state.leftSub.freeTrialPeriod
                // Compares the left plan's monthly price with the right plan's. The banner is set
                // only for a positive result: a left plan of 60 for 12 months against a right plan
                // of 10 per month gives 50.
                val percentSavings = state.leftSub.percentSavedFrom(state.rightSub)
                if(percentSavings > 0) {
                    subscriptionPlanViewLeft.setSavingsPercentage(percentSavings)
                }

                // The listener is replaced on every Showing state. The plan is looked up at click
                // time, so it follows whichever card is picked then.
                continueButton.setOnClickListener {
                    trackStartedPurchase(
                            requireSelectedPlan())
                    viewModel.startBillingFlow(
                            requireSelectedPlan(),
                            requireActivity())
                }
                // Must run after currentFreeTrialPeriod is set above. That value comes from the
                // left plan, whichever side is picked.
                showFreeTrialText()
            }
            PlanPickerLegacyViewModel.State.Hidden -> {
                baseLayout.isGone = true
            }
        }
    }

    /**
     * The fraction by which this plan's monthly price is below the other's, times 100 and rounded.
     * Monthly prices of 5 against 10 give (10 − 5) / 10 × 100 = 50; a dearer plan gives a negative
     * value.
     */
    private fun SubForSale.percentSavedFrom(other: SubForSale): Int {
        val priceOfThis = pricePerMonth()
        val priceOfOther = other.pricePerMonth()
        return ((priceOfOther - priceOfThis) / priceOfOther * 100).roundToInt()
    }

    private fun setLeftSubscription(productDetails: SubForSale) {
        planMap[Plan.LEFT] = productDetails
        subscriptionPlanViewLeft.setSubscription(productDetails)
    }

    private fun setRightSubscription(productDetails: SubForSale) {
        planMap[Plan.RIGHT] = productDetails
        subscriptionPlanViewRight.setSubscription(productDetails)
    }

    private fun showBillingErrorDialog() {
        AlertDialog.Builder(context)
                .setTitle(R.string.error_title)
                .setMessage(R.string.premium_main_pager_billing_error_message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .create()
                .show()
    }

    private fun showFreeTrialText() {
        // With no trial period the bottom text is left as it was.
        if (currentFreeTrialPeriod == null) return
        salesyBottomText.text = resources.getString(R.string.subscription_plan_picker_try_free_for, currentFreeTrialPeriod?.toFormattedString())
    }

    /**
     * Each click listener sets the picked side and both cards' looks together, so they stay in
     * step. The initial pick is forced to LEFT, matching currentlySelectedPlan.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        subscriptionPlanViewLeft.setOnClickListener {
            subscriptionPlanViewLeft.setPicked(true)
            subscriptionPlanViewRight.setPicked(false)
            currentlySelectedPlan = Plan.LEFT
        }

        subscriptionPlanViewRight.setOnClickListener {
            subscriptionPlanViewLeft.setPicked(false)
            subscriptionPlanViewRight.setPicked(true)
            currentlySelectedPlan = Plan.RIGHT
        }

        subscriptionPlanViewLeft.setPicked(true)
        subscriptionPlanViewRight.setPicked(false)
        currentlySelectedPlan = Plan.LEFT

        // Subscribing here and clearing in onDetachedFromWindow limits the callbacks to the time
        // the view spends in a window.
        viewModel.stateStream.subscribe { onState(it) }.addTo(disposeBag)
        viewModel.eventStream.subscribe { onEvent(it) }.addTo(disposeBag)
    }

    override fun onDetachedFromWindow() {
        // clear disposes the subscriptions but keeps the bag usable, so a later attach can add new
        // ones. dispose would make every later add be disposed at once.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }

    // Price of the subscription spread evenly over the months of its billing period.
    private fun SubForSale.pricePerMonth() = price.amount / subscriptionPeriod!!.getNumberOfMonths()

    /**
     * Throws if no Showing state has yet stored a product for the selected side, for example a
     * click before the first state arrives.
     */
    private fun requireSelectedPlan(): SubForSale =
            planMap[currentlySelectedPlan] ?: throw IllegalStateException("No subscription details!!")

    private fun showCongratulationsToast() {
        // Uses the application context rather than the view's own context.
        Toast.makeText(
                context.applicationContext,
                R.string.premium_sell_congratulations, Toast.LENGTH_LONG).show()
    }

    private fun trackCompletedPurchase(purchaseSku: String) {
        engagement.completedRegularPurchase(purchaseSku)
    }

    private fun trackStartedPurchase(subscriptionDetails: SubForSale) {
        engagement.startedRegularPurchase(subscriptionDetails)
    }

    /**
     * A single plan card. It shows the plan's interval title, its price per interval and, for
     * yearly plans only, a monthly rate; the picker switches its selected look and may show its
     * savings banner.
     */
    internal class SubscriptionPlanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : FrameLayout(context, attrs, defStyleAttr) {
        init {
            inflate(context, R.layout.view_subscription_plan, this)
        }

        private val contentLayout: ConstraintLayout
            get() = findViewById(R.id.content_layout)
        private val subscriptionTypeText: TextView
            get() = findViewById(R.id.subscription_type_text)
        private val subscriptionPriceText: TextView
            get() = findViewById(R.id.subscription_price_text)
        private val monthlyRateText: TextView
            get() = findViewById(R.id.monthly_rate_text)
        private val bestValueBanner: TextView
            get() = findViewById(R.id.best_value_banner)

        /**
         * Scales the price by 1 / months, so a 12-month plan yields one twelfth of its price. Both
         * helpers throw a NullPointerException when the plan has no subscription period.
         */
        private fun SubForSale.toPricePerMonth() = price.times(1.0 / subscriptionPeriod!!.getNumberOfMonths())
        /**
         * Only a period of exactly 12 months counts as yearly; the title and price strings treat
         * any other length as monthly.
         */
        private fun SubForSale.isYearly() = subscriptionPeriod!!.getNumberOfMonths() == 12

        private fun getColor(res: Int): Int = ContextCompat.getColor(context.applicationContext, res)

        private fun getDrawable(res: Int): Drawable? = ContextCompat.getDrawable(context.applicationContext, res)

        /**
         * A picked card gets the selected background with green type and price text, and an
         * unpicked card gets the unselected background with black text. The monthly rate and
         * banner are left unchanged.
         */
        fun setPicked(isPicked: Boolean) {
            if(!isPicked) {
                contentLayout.background = getDrawable(R.drawable.subscription_plan_background_unselected)
                subscriptionTypeText.setTextColor(getColor(R.color.black))
                subscriptionPriceText.setTextColor(getColor(R.color.black))
            } else{
                contentLayout.background = getDrawable(R.drawable.subscription_plan_background_selected)
                subscriptionTypeText.setTextColor(getColor(R.color.alert_green))
                subscriptionPriceText.setTextColor(getColor(R.color.alert_green))
            }
        }

        fun setSavingsPercentage(savingsPercentage: Int) {
            bestValueBanner.isVisible = true
            bestValueBanner.text = resources.getString(R.string.subscription_plan_picker_savings_percentage, savingsPercentage)
        }

        fun setSubscription(subscription: SubForSale) {
            subscriptionTypeText.text = subscription.toIntervalTitle(context)
            subscriptionPriceText.text = subscription.toPriceStringWithInterval(context)
            // toPricePerMonthString returns null for every non-yearly plan, so those cards hide
            // the monthly rate line.
            if (subscription.toPricePerMonthString() != null) {
                monthlyRateText.text = subscription.toPricePerMonthString()
            } else {
                monthlyRateText.isGone = true
            }
        }

        private fun SubForSale.toIntervalTitle(context: Context) =
                context.resources.getString(
                        when {
                            isYearly() -> R.string.yearly
                            else -> R.string.monthly
                        })

        private fun SubForSale.toPriceStringWithInterval(context: Context): String {
            val formattedPrice = price.format()
            val stringRes =
                    when {
                        isYearly() -> R.string.plan_picker_per_year
                        else -> R.string.plan_picker_per_month
                    }
            return context.getString(stringRes, formattedPrice)
        }

        private fun SubForSale.toPricePerMonthString(): String? {
            // If it's not yearly, then we basically don't show any yearly thing
            if (!isYearly()) return null
            // Formats the one-twelfth price into the card's per-month string, e.g. a yearly price
            // of 60 shows a monthly rate of 5.
            return resources.getString(R.string.subscription_plan_picker_price_per_month, toPricePerMonth().format())
        }

    }

}

package com.jalrirel.android.premiumsell.internal.ui

import android.app.Activity
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.billing.AppBillingPremiumWrapper
import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.android.premiumsell.internal.PremiumSellEngagement

/**
 * A [ViewModel] for driving the UI of the premium sell screen.
 */
internal interface PremiumSellViewModel :
    Stateful<PremiumSellViewModel.State>,
    Eventful<PremiumSellViewModel.Event> {
    /**
     * Retries loading the subscription information.
     */
    fun retrySubscriptionLoad()

    /**
     * Attempts to start a checkout flow.
     */
    fun attemptCheckout(
        activity: Activity,
        cta: PremiumSellEngagement.SellPageCta,
    )

    /**
     * The state of the screen.
     */
    sealed class State {
        /**
         * An error occurred while loading the available [SubForSale].
         */
        object PackageLoadFailed : State()

        /**
         * The [subForSale] is available and the UI can display some information
         * about it.
         */
        data class WithPackage(val subForSale: SubForSale) : State()
    }

    /**
     * An event that occurs on the screen.
     */
    sealed class Event {
        /**
         * The user successfully purchased the subscription.
         */
        object CheckoutSuccess : Event()

        /**
         * An error occurred while purchasing the subscription other than the
         * user cancelling the subscription.
         */
        object CheckoutFailure : Event()

        /**
         * User cancelled the subscription.
         */
        object CheckoutCancel : Event()
    }

    /**
     * The implementation for the [PremiumSellViewModel].
     */
    class Impl(
        /**
         * The wrapper around [AppBilling] for loading and purchasing
         * subscriptions from.
         */
        private val billing: AppBillingPremiumWrapper,
        /**
         * The request that triggered showing the sell page. This determines
         * which subscription is loaded.
         */
        private val request: SellPageRequest,
        /**
         * The interface for informing the engagement layer.
         */
        private val engagement: PremiumSellEngagement,
    ) : ViewModel(), PremiumSellViewModel,
        StatefulViewModel<State> by StatefulViewModel(),
        EventfulViewModel<Event> by EventfulViewModel() {

        /**
         * A retry repeats the full load, and its result replaces the current state whether it
         * succeeds or fails.
         */
        override fun retrySubscriptionLoad() {
            launch {
                attemptSubscriptionLoad()
            }
        }

        override fun attemptCheckout(
            activity: Activity,
            cta: PremiumSellEngagement.SellPageCta,
        ) {
            // The start is reported before the checkout coroutine launches, and it reads the SKU
            // from state. Calling this before the load succeeds, or after it failed, throws here
            // rather than starting a checkout.
            engagement.onStartedPurchase(requirePackageFromState().sku, cta)
            launch {
                initiateCheckoutFlow(activity, cta)
            }
        }

        /**
         * Loading starts as soon as the view model is created, so the state is set without any
         * call from the UI.
         */
        init {
            launch {
                attemptSubscriptionLoad()
            }
        }

        /**
         * Attempts to load the [SubForSale] and updates the state to
         * reflect either success or failure.
         */
        private suspend fun attemptSubscriptionLoad() {
            val subForSale: SubForSale? = getPackage()

            // A null result from billing is the only failure signal. The screen then sits in
            // PackageLoadFailed until retrySubscriptionLoad succeeds.
            if (subForSale == null) {
                setState(State.PackageLoadFailed)
            } else {
                setState(State.WithPackage(subForSale))
            }
        }

        /**
         * Gets the [SubForSale] that's appropriate to display based on the
         * [request].
         */
        private suspend fun getPackage(): SubForSale? {
            // UpgradeToYearly shows the same standard yearly subscription as PurchaseYearly. Only
            // the checkout call differs for an upgrade.
            return when (request) {
                is SellPageRequest.PurchaseMonthly ->
                    billing.loadStandardMonthlySubForSale()
                is SellPageRequest.PurchaseYearly,
                is SellPageRequest.UpgradeToYearly,
                    -> billing.loadStandardYearlySubForSale()
                is SellPageRequest.Arr -> billing.loadArrSubForSale()
                is SellPageRequest.Exp -> billing.loadExpSubForSale()
            }
        }

        /**
         * Reports the [response] of a checkout flow to the [engagement] and
         * listeners.
         */
        private fun handle(
            response: CheckoutResponse,
            cta: PremiumSellEngagement.SellPageCta,
        ) {
            when (response) {
                // Errors and cancellations take the SKU from the current state. Success takes its
                // identifier from the response instead.
                CheckoutResponse.CheckoutError ->
                    onPurchaseError(
                        sku = requirePackageFromState().sku,
                        cta = cta,
                        isCancellation = false,
                    )
                is CheckoutResponse.CheckoutSuccess ->
                    onPurchaseSuccess(
                        identifier = response.identifier,
                        cta = cta,
                    )
                // A cancellation goes through the same failure reporting, flagged so engagement
                // and listeners can tell it apart from an error.
                CheckoutResponse.UserCancelled ->
                    onPurchaseError(
                        sku = requirePackageFromState().sku,
                        cta = cta,
                        isCancellation = true,
                    )
                else -> {}
            }
        }

        /**
         * Initiates a checkout flow for the purchase and communicates the
         * result back to the [engagement] and [eventStream].
         */
        private suspend fun initiateCheckoutFlow(
            activity: Activity,
            cta: PremiumSellEngagement.SellPageCta,
        ) {
            // The checkout flow is chosen by the same request type as the loaded package. Only
            // UpgradeToYearly and Arr pass the old SKU being replaced.
            val result = when (request) {
                is SellPageRequest.PurchaseMonthly ->
                    billing.startPremiumMonthlyCheckout(activity)
                is SellPageRequest.PurchaseYearly ->
                    billing.startPremiumYearlyCheckout(activity)
                is SellPageRequest.UpgradeToYearly ->
                    billing.startPremiumUpgradeCheckout(activity, request.oldSku)
                is SellPageRequest.Arr ->
                    billing.startArrCheckout(activity, request.oldSku)
                is SellPageRequest.Exp ->
                    billing.startExpCheckout(activity)
            }

            // This runs only after the suspended checkout returns, so the state read while
            // handling the response reflects any reload that happened meanwhile.
            handle(result, cta)
        }

        /**
         * Notifies the [engagement] of the purchase error and sends an appropriate [Event] back to listeners.
         */
        private fun onPurchaseError(
            sku: String,
            cta: PremiumSellEngagement.SellPageCta,
            isCancellation: Boolean,
        ) {
            // Engagement is informed before listeners get the event, so reporting still happens
            // even if the screen closes on the event.
            engagement.onPurchaseFail(sku, cta, isCancellation)
            emitEvent(
                if (isCancellation) {
                    Event.CheckoutCancel
                } else {
                    Event.CheckoutFailure
                },
            )
        }

        /**
         * Notifies the [engagement] of the purchase success and sends an appropriate [Event] back to listeners.
         *
         * @param identifier The identifier from the successful checkout.
         * @param cta        The CTA that drove the purchase.
         */
        private fun onPurchaseSuccess(
            identifier: String,
            cta: PremiumSellEngagement.SellPageCta,
        ) {
            engagement.onCompletedPurchase(identifier, cta)
            emitEvent(Event.CheckoutSuccess)
        }

        /**
         * @return the current state as a [State.WithPackage] or fails if it's
         * not.
         */
        private fun requirePackageFromState(): SubForSale {
            // The cast throws if the state is anything other than WithPackage, so callers must
            // only run once a package has loaded.
            return (getCurrentState() as State.WithPackage).subForSale
        }
    }
}

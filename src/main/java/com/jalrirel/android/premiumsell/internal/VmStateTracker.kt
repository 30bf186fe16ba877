/*
 * Turns premium sell view-model states into engagement analytics events. trackState picks a
 * private handler for each state. Each handler calls trackEngagementEvent with an event name and a
 * builder block that adds sku, flow, UI type and checkout strategy arguments. UiTypeArgs and
 * CheckoutStratArgs build the UI and strategy arguments, which are merged in through
 * putOtherArguments. Since bloat, uiType and checkoutStrat are fixed per Impl, every event from
 * one instance carries the same flow, UI type and strategy values.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

internal interface VmStateTracker {
    fun trackState(state: PremiumSellViewModel.State)

    /**
     * endpoint overrides the TracksEvents member; the other three constructor values are read by
     * every handler below.
     */
    class Impl(
        override val endpoint: TrackingEndpoint,
        private val bloat: EngagementBloat,
        private val uiType: UIType,
        private val checkoutStrat: CheckoutStrat,
        ) : VmStateTracker, TracksEvents {

        // Only onCompletedPurchase calls this, and it runs before the completion event is tracked.
        private fun makeSuperPropPremium() {
            updateSuperProperties {
                put("is premium", true)
            }
        }

        private fun onCompletedPurchase(sku: String) {
            makeSuperPropPremium()

            trackEngagementEvent("completed premium purchase") {
                putSku(sku)
                putFlow(bloat, checkoutStrat)
                putUiType(uiType)
                putCheckoutStrat(checkoutStrat)
            }
        }

        // userCancelled is true when reached from AfterUserCancel and false from
        // AfterCheckoutError, so both failure paths share one event name.
        private fun onPurchaseFail(sku: String, userCancelled: Boolean) {
            trackEngagementEvent("failed to purchase premium") {
                putSku(sku)
                putFlow(bloat, checkoutStrat)
                putUiType(uiType)
                putCheckoutStrat(checkoutStrat)

                put("user cancelled", userCancelled)
            }
        }

        private fun onSawPage(sku: String) {
            trackEngagementEvent("saw sell page") {
                putSku(sku)
                putFlow(bloat, checkoutStrat)
                putUiType(uiType)
                putCheckoutStrat(checkoutStrat)
            }
        }

        private fun onStartedPurchase(sku: String) {
            trackEngagementEvent("started premium purchase") {
                putSku(sku)
                putFlow(bloat, checkoutStrat)
                putUiType(uiType)
                putCheckoutStrat(checkoutStrat)
            }
        }

        // Merges the Arguments from CheckoutStratArgs.parse into this builder instead of putting
        // the keys one by one.
        private fun ArgumentsBuilder.putCheckoutStrat(strat: CheckoutStrat): ArgumentsBuilder =
            putOtherArguments(CheckoutStratArgs.parse(strat))

        // The strat passed here is always the instance's checkoutStrat, so "flow" depends on both
        // bloat and the strategy.
        private fun ArgumentsBuilder.putFlow(
            bloat: EngagementBloat,
            strat: CheckoutStrat,
        ) = put(key = "flow", value = bloat.getFlowString(strat))

        private fun ArgumentsBuilder.putSku(sku: String) = put(key = "sku", value = sku)

        private fun ArgumentsBuilder.putUiType(type: UIType): ArgumentsBuilder =
            putOtherArguments(UiTypeArgs.parse(type))

        // This is the only event without a "sku" argument, because the UrlCheckout branch passes
        // no sku.
        private fun wentToChurnbusterLink() {
            trackEngagementEvent("went to churnbuster link") {
                putFlow(bloat, checkoutStrat)
                putUiType(uiType)
                putCheckoutStrat(checkoutStrat)
            }
        }

        /*
        The `when` covers every state subclass; loading and load-failure states are not tracked.
         */
        override fun trackState(state: PremiumSellViewModel.State) {
            when (state) {
                is PremiumSellViewModel.State.AwaitingUserAction.FirstLoad -> onSawPage(
                    state.subForSale.sku)
                is PremiumSellViewModel.State.Checkout.GoogleCheckout -> onStartedPurchase(state.subForSale.sku)
                is PremiumSellViewModel.State.Checkout.ImmediateWinbackConfirm -> onStartedPurchase(
                    state.subForSale.sku)
                is PremiumSellViewModel.State.Checkout.UrlCheckout -> wentToChurnbusterLink()
                is PremiumSellViewModel.State.CheckoutSuccess -> onCompletedPurchase(state.sku)
                is PremiumSellViewModel.State.AwaitingUserAction.AfterUserCancel ->
                    onPurchaseFail(sku = state.subForSale.sku,
                        userCancelled = true)
                is PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError ->
                    onPurchaseFail(sku = state.subForSale.sku,
                        userCancelled = false)

                // These two states are matched by equality rather than `is`, and Unit means no
                // event is sent for them.
                PremiumSellViewModel.State.LoadingOffering,
                PremiumSellViewModel.State.OfferingLoadFailed,
                -> Unit
            }
        }

        object UiTypeArgs {

            fun parse(
                uiType: UIType,
            ): Arguments {
                // A StandardSellPage yields "ui type"="standard" plus a "content type" key;
                // Alternate yields only "ui type"="alternate", and Downsell yields only "ui
                // type"="downsell".
                val args = ArgumentsBuilder().apply {
                    put(key = "ui type", uiType.toEngagementName())
                    if (uiType is UIType.StandardSellPage) {
                        put(key = "content type", uiType.contentType.toEngagementName())
                    }
                }

                return args.build()
            }

            private fun UIType.toEngagementName() = when (this) {
                UIType.Alternate -> "alternate"
                is UIType.StandardSellPage -> "standard"
                UIType.Downsell -> "downsell"
            }

            /**
             * Uses the lowercased `name` of the content type, so a constant FOO would be reported
             * as "foo".
             */
            private fun UIType.StandardSellPage.UIContentType.toEngagementName(): String =
                name.lowercase()
        }

        object CheckoutStratArgs {
            fun parse(checkoutStrat: CheckoutStrat): Arguments {
                val args = ArgumentsBuilder().apply {

                    put(key = "checkout strat", value = checkoutStrat.toEngagementName())

                    // Only ExpGoogleOnly adds "discount", taken from the lowercased name of
                    // expDiscount; every other strategy produces the single "checkout strat" key.
                    if (checkoutStrat is CheckoutStrat.ExpGoogleOnly) {
                        put(key = "discount", value = checkoutStrat.expDiscount.name.lowercase())
                    }
                }

                return args.build()
            }

            /**
             * The `when` is an expression with no else branch, so a new CheckoutStrat subtype must
             * be given a name here before the code compiles.
             */
            private fun CheckoutStrat.toEngagementName() = when (this) {
                is CheckoutStrat.ExpGoogleOnly -> "exp google only"
                is CheckoutStrat.ExpOneTap -> "exp one tap"
                is CheckoutStrat.GoogleArr -> "google arr"
                CheckoutStrat.GoogleYearly -> "google yearly"
            }
        }
    }
}

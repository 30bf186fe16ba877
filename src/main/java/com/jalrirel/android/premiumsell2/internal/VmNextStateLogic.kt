/*
 * Decides which PremiumSellViewModel state follows each step of a premium sale: the first offering
 * load, a retry after a failed load, a checkout click and the end of a Google checkout. The two
 * implementations handle loading and the end of a Google checkout the same way, and differ only on
 * the checkout click. GoogleCheckoutImpl always turns a click into a Google checkout state.
 * OneTapWinbackImpl first tries an immediate winback through AppBilling when the previous
 * subscription is eligible, and otherwise falls back to Google checkout. A successful load puts
 * the SubForSale into a FirstLoad state.
 */
package com.jalrirel.android.premiumsell2.internal

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.AppBilling.CheckoutResponse
import com.jalrirel.android.appbilling.AppBilling.ImmediateWinbackResponse
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.internal.ui.loadSubForSaleForCheckoutStrat

/**
 * Represents the state transition logic for a [PremiumSellViewModel].
 */
internal sealed interface VmNextStateLogic {
    /**
     * Loads the first state (a [State.AwaitingUserAction.FirstLoad] or [State.OfferingLoadFailed]).
     */
    suspend fun loadInitial(): PremiumSellViewModel.State

    /**
     * Retries a subscription load, taking us back to [State.AwaitingUserAction.FirstLoad] or [State.OfferingLoadFailed]
     */
    suspend fun afterRetrySubscriptionLoad(): PremiumSellViewModel.State

    /**
     * Advances to the next state upon checkout click. Typically [State.Checkout].
     */
    suspend fun afterCheckoutClick(subForSale: SubForSale): PremiumSellViewModel.State

    /**
     * Advances to the next state upon completion of an interactive Google checkout flow.
     * Typically, [State.AwaitingUserAction.AfterUserCancel], [State.CheckoutSuccess], or [State.AwaitingUserAction.AfterCheckoutError].
     */
    suspend fun afterGoogleCheckoutComplete(
        checkoutResponse: CheckoutResponse,
        subForSale: SubForSale
    ): PremiumSellViewModel.State

    /**
     * Standard Google brokered checkout.
     */
    class GoogleCheckoutImpl(
        private val billing: AppBilling,
        private val checkoutStrat: CheckoutStrat
    ) : VmNextStateLogic {

        /**
         * Shared by the initial load and the retry, so both end in one of two states: a null sale
         * for the strategy gives OfferingLoadFailed, and any other result gives FirstLoad carrying
         * that sale.
         */
        private suspend fun loadSubForSaleState(
            checkoutStrat: CheckoutStrat
        ): PremiumSellViewModel.State {
            val sale = loadSubForSaleForCheckoutStrat(
                billing,
                checkoutStrat
            )
            // No offering could be loaded for this strategy
            return if (sale == null) {
                PremiumSellViewModel.State.OfferingLoadFailed
            } else {
                PremiumSellViewModel.State.AwaitingUserAction.FirstLoad(sale)
            }
        }

        override suspend fun loadInitial(): PremiumSellViewModel.State {
            return loadSubForSaleState(checkoutStrat)
        }

        /**
         * A retry repeats the same load with the same strategy, and nothing from the failed
         * attempt is kept.
         */
        override suspend fun afterRetrySubscriptionLoad(): PremiumSellViewModel.State {
            return loadSubForSaleState(checkoutStrat)
        }

        override suspend fun afterCheckoutClick(subForSale: SubForSale): PremiumSellViewModel.State {
            // No billing call happens here; the state carries the same SubForSale, so checkout
            // runs on the offering the user clicked.
            return PremiumSellViewModel.State.Checkout.GoogleCheckout(subForSale)
        }

        /**
         * Cancellation is matched by equality with the single UserCancelled value, so every other
         * CheckoutFailed value, and any other response, ends in AfterCheckoutError. On success,
         * the sku comes from the response rather than from subForSale. The cancel and error states
         * keep subForSale, so the offering stays available.
         */
        override suspend fun afterGoogleCheckoutComplete(
            checkoutResponse: CheckoutResponse,
            subForSale: SubForSale
        ): PremiumSellViewModel.State = if (checkoutResponse == CheckoutResponse.CheckoutFailed.UserCancelled) {
            PremiumSellViewModel.State.AwaitingUserAction.AfterUserCancel(subForSale)
        } else if (checkoutResponse is CheckoutResponse.CheckoutSucceeded) {
            PremiumSellViewModel.State.CheckoutSuccess(checkoutResponse.sku)
        } else {
            PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError(
                subForSale
            )
        }
    }

    /**
     * Implements the winback logic for [CheckoutStrat.ExpOneTap].
     */
    class OneTapWinbackImpl(
        private val bloat: EngagementBloat,
        private val checkoutStrat: CheckoutStrat.ExpOneTap,
        private val billing: AppBilling
    ) : VmNextStateLogic {

        /**
         * Read from the strategy on each access; since the strategy is typed as ExpOneTap,
         * previousSub is reachable without a cast.
         */
        private val previousSub: Subscription
            get() = checkoutStrat.previousSub

        /**
         * Same null check and states as GoogleCheckoutImpl's loader, using the one-tap strategy.
         */
        private suspend fun attemptLoadSubForSaleState(): PremiumSellViewModel.State {
            val sale = loadSubForSaleForCheckoutStrat(
                billing,
                checkoutStrat
            )
            // No offering could be loaded for this strategy
            return if (sale == null) {
                PremiumSellViewModel.State.OfferingLoadFailed
            } else {
                PremiumSellViewModel.State.AwaitingUserAction.FirstLoad(sale)
            }
        }

        /**
         * The when has no else and lists the three responses. A winback success reports the sku of
         * the returned subscription. OtherError and WinbackUnavailable both fall back to a Google
         * checkout for the same offering, so a failed winback does not end the sale.
         */
        private fun toNextState(
            response: ImmediateWinbackResponse,
            subForSale: SubForSale
        ): PremiumSellViewModel.State = when (response) {
            is ImmediateWinbackResponse.WinbackSuccess -> PremiumSellViewModel.State.CheckoutSuccess(
                response.subscription.sku
            )

            ImmediateWinbackResponse.OtherError, ImmediateWinbackResponse.WinbackUnavailable ->
                PremiumSellViewModel.State.Checkout.GoogleCheckout(subForSale)
        }

        override suspend fun loadInitial(): PremiumSellViewModel.State {
            return attemptLoadSubForSaleState()
        }

        override suspend fun afterRetrySubscriptionLoad(): PremiumSellViewModel.State {
            return attemptLoadSubForSaleState()
        }

        /**
         * For example, if immediateWinbackEligible is false, no billing call is made and the
         * result matches GoogleCheckoutImpl. If it is true, a winback for the clicked sku is
         * started with a flow string from bloat, and the response decides the state.
         */
        override suspend fun afterCheckoutClick(subForSale: SubForSale): PremiumSellViewModel.State =
            if (previousSub.immediateWinbackEligible) {
                val sku = subForSale.sku
                val flowString = bloat.getFlowString(
                    checkoutStrat
                )

                val response: ImmediateWinbackResponse = billing.startImmediateWinback(
                    sku,
                    flowString
                )
                toNextState(response, subForSale)
            } else {
                PremiumSellViewModel.State.Checkout.GoogleCheckout(subForSale)
            }

        /**
         * Same mapping as GoogleCheckoutImpl, so a Google checkout reached after a fallback from
         * winback ends the same way as a plain one.
         */
        override suspend fun afterGoogleCheckoutComplete(
            checkoutResponse: CheckoutResponse,
            subForSale: SubForSale
        ): PremiumSellViewModel.State =
            if (checkoutResponse == CheckoutResponse.CheckoutFailed.UserCancelled) {
                PremiumSellViewModel.State.AwaitingUserAction.AfterUserCancel(subForSale)
            } else if (checkoutResponse is CheckoutResponse.CheckoutSucceeded) {
                PremiumSellViewModel.State.CheckoutSuccess(checkoutResponse.sku)
            } else {
                PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError(
                    subForSale
                )
            }
    }

}

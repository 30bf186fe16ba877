/*
 * Decides which view-model State the premium sell screen moves to after each step of a purchase:
 * loading the offer, tapping checkout, getting a billing result, getting no checkout, or getting a
 * GraphQL purchase reply. The sealed interface has two implementations. They differ only in how
 * the first subscription is found, and they share the same transitions after that.
 * GoogleCheckoutImpl either picks a preset upsell subscription from its CheckoutStrat or asks
 * billing for one. OneTapWinbackImpl always asks billing, using its ExpOneTap strategy. Any
 * success ends in CheckoutSuccess, a cancel or missing checkout returns to AfterUserCancel, and
 * other outcomes become AfterCheckoutError.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.appbilling.CheckoutResponse
import com.jalrirel.android.appbilling.CheckoutResponse.CheckoutFailed.UserCancelled
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.upselleryWinbackSub
import com.jalrirel.android.appbilling.upselleryYearlySub
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.AwaitingUserAction.AfterUserCancel
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.AwaitingUserAction.FirstLoad
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.Checkout.CheckoutState
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.CheckoutSuccess
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel.State.OfferingLoadFailed
import com.jalrirel.android.premiumsell.internal.ui.loadSubForSaleForCheckoutStrat
import com.jalrirel.android.session.GraphQlResponse

internal sealed interface VmNextStateLogic {

    /**
     * Callers that leave out the flag get the upsell path, and overrides inherit this default
     * because Kotlin does not let them redeclare it.
     */
    suspend fun loadSubState(isUpsellery: Boolean = true): State

    suspend fun afterCheckoutClick(subForSale: SubForSale): State

    suspend fun afterGoogleCheckoutComplete(checkoutResponse: CheckoutResponse, subForSale: SubForSale): State

    suspend fun afterNullCheckout(subForSale: SubForSale): State

    fun afterUpselleryCheckoutComplete(graphQlResponse: GraphQlResponse, subForSale: SubForSale): State

    /**
     * Accepts any CheckoutStrat, and the strategy fixed at construction decides which subscription
     * loadSubState offers.
     */
    class GoogleCheckoutImpl(
        private val billing: AppBilling,
        private val checkoutStrat: CheckoutStrat,
        private val abTester: AppAbTester,
    ) : VmNextStateLogic{
        private fun loadSubForSaleState(
            checkoutStrat: CheckoutStrat,
            isUpsellery: Boolean,
        ): State {
            // The upsell branch hands out a preset subscription without asking billing, so it can
            // never produce OfferingLoadFailed.
            return if (isUpsellery) {
                // This when is an expression with no else, so it must cover every CheckoutStrat
                // case, and a new strategy will not compile until it is mapped here.
                when (checkoutStrat) {
                    // For example, an ExpOneTap strategy on the upsell path gets the winback
                    // subscription, not the one billing would return for it.
                    CheckoutStrat.ExpGoogleOnly,
                    is CheckoutStrat.ExpOneTap,
                    is CheckoutStrat.GoogleArr ->
                        FirstLoad(upselleryWinbackSub)

                    CheckoutStrat.GoogleYearly -> FirstLoad(upselleryYearlySub)
                }
            } else {
                // A null lookup means no offering could be found for the strategy, and it is
                // turned into OfferingLoadFailed instead of a first screen.
                val sub = loadSubForSaleForCheckoutStrat(billing, checkoutStrat)
                if (sub != null) {
                    FirstLoad(sub)
                } else OfferingLoadFailed
            }
        }

        override suspend fun afterCheckoutClick(subForSale: SubForSale): State {
            return CheckoutState(subForSale)
        }

        override suspend fun afterGoogleCheckoutComplete(
            checkoutResponse: CheckoutResponse,
            subForSale: SubForSale,
        ): State {
            return when {
                // Cancellation is tested before the fallback so that it goes back to the choice
                // screen with the same subscription rather than showing an error.
                checkoutResponse == UserCancelled -> AfterUserCancel(subForSale)
                // The false flag marks a billing-path success, and the sku comes from the response
                // rather than from the offered subscription.
                checkoutResponse is CheckoutResponse.CheckoutSucceeded -> CheckoutSuccess(false, checkoutResponse.sku)
                else -> AfterCheckoutError(subForSale)
            }
        }

        override suspend fun loadSubState(isUpsellery: Boolean): State {
            return loadSubForSaleState(checkoutStrat, isUpsellery)
        }

        /**
         * A checkout that never started is treated like a user cancel, so the same subscription
         * stays on offer.
         */
        override suspend fun afterNullCheckout(subForSale: SubForSale): State {
            return AfterUserCancel(subForSale)
        }

        override fun afterUpselleryCheckoutComplete(
            graphQlResponse: GraphQlResponse,
            subForSale: SubForSale,
        ): State {
            // Only Purchased counts as success; the true flag marks the upsell path, and the sku
            // is the offered subscription's own.
            return if (graphQlResponse is GraphQlResponse.Purchased) {
                CheckoutSuccess(true, subForSale.sku)
            } else {
                AfterCheckoutError(subForSale)
            }
        }
    }

    /**
     * Tied to an ExpOneTap strategy and always loads its offer through billing.
     */
    class OneTapWinbackImpl(
        private val bloat: EngagementBloat,
        private val checkoutStrat: CheckoutStrat.ExpOneTap,
        private val billing: AppBilling,
        private val abTester: AppAbTester,
    ) : VmNextStateLogic {
        /**
         * Looks up the offering for this strategy and maps null to OfferingLoadFailed, the same as
         * the non-upsell branch of GoogleCheckoutImpl.
         */
        private fun attemptLoadSubForSaleState(): State {
            val sub = loadSubForSaleForCheckoutStrat(billing, checkoutStrat)
            return if (sub != null) {
                FirstLoad(sub)
            } else OfferingLoadFailed
        }

        override suspend fun afterCheckoutClick(subForSale: SubForSale): State {
            return CheckoutState(subForSale)
        }

        override suspend fun afterGoogleCheckoutComplete(
            checkoutResponse: CheckoutResponse,
            subForSale: SubForSale,
        ): State {
            return when {
                checkoutResponse == UserCancelled -> AfterUserCancel(subForSale)
                checkoutResponse is CheckoutResponse.CheckoutSucceeded -> CheckoutSuccess(false, checkoutResponse.sku)
                else -> AfterCheckoutError(subForSale)
            }
        }

        override suspend fun loadSubState(isUpsellery: Boolean): State {
            // isUpsellery is ignored, so the preset upsell subscriptions are never offered by this
            // implementation.
            return attemptLoadSubForSaleState()
        }

        override suspend fun afterNullCheckout(subForSale: SubForSale): State {
            return AfterUserCancel(subForSale)
        }

        override fun afterUpselleryCheckoutComplete(
            graphQlResponse: GraphQlResponse,
            subForSale: SubForSale,
        ): State {
            return if (graphQlResponse is GraphQlResponse.Purchased) {
                CheckoutSuccess(true, subForSale.sku)
            } else {
                AfterCheckoutError(subForSale)
            }
        }
    }

}

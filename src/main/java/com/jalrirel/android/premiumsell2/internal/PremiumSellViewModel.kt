/*
 * Runs a premium subscription sell screen as a small state machine. Each entry point (init,
 * checkout click, checkout completion, retry) launches a coroutine on the injected dispatcher.
 * That coroutine asks VmNextStateLogic for the next State, publishes it through stateLiveData, and
 * then logs a Mixpanel event chosen from the result. Every event carries the same bloat, uiType
 * and checkoutStrat values, so events from one screen instance can be grouped.
 */
package com.jalrirel.android.premiumsell2.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell2.EngagementBloat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal interface PremiumSellViewModel {
    val stateLiveData: LiveData<State>
    fun onCheckoutClicked(subForSale: SubForSale)
    fun retrySubscriptionLoad()

    fun googleCheckoutComplete(checkoutResponse: AppBilling.CheckoutResponse, subForSale: SubForSale)


    /**
     * AwaitingUserAction variants keep the offered SubForSale so the page can still show it after
     * a first load, a cancel or an error. CheckoutSuccess keeps only the purchased sku.
     */
    sealed class State {
        sealed class AwaitingUserAction : State() {
            abstract val subForSale : SubForSale
            data class FirstLoad (override val subForSale: SubForSale) : AwaitingUserAction()
            data class AfterUserCancel (override val subForSale: SubForSale) : AwaitingUserAction()
            data class AfterCheckoutError (override val subForSale: SubForSale) : AwaitingUserAction()
        }

        object LoadingOffering : State()
        object OfferingLoadFailed : State()
        sealed class Checkout : State() {
            abstract val subForSale : SubForSale
            data class GoogleCheckout(override val subForSale: SubForSale) : Checkout()
        }

        data class CheckoutSuccess(val sku : String) : State()
    }


    class Impl(
        private val dispatcher: CoroutineDispatcher,
        val mixpanel: Mixpanel,
        val bloat: EngagementBloat,
        val uiType : UIType,
        val checkoutStrat: CheckoutStrat,
        val nextStateLogic: VmNextStateLogic
    ) : ViewModel(), PremiumSellViewModel{
        private val liveData = MutableLiveData<State>()

        override val stateLiveData: LiveData<State>
            get() = liveData

        init {
            // Set before launching so stateLiveData already holds a value when construction ends,
            // before loadInitial returns.
            setState(State.LoadingOffering)
            viewModelScope.launch(dispatcher) {
                val state = nextStateLogic.loadInitial()
                setState(state)
                // Only a FirstLoad result counts as seeing the sell page. A failed load such as
                // OfferingLoadFailed logs nothing.
                if (state is State.AwaitingUserAction.FirstLoad){
                    mixpanel.trackSawSellPage(state.subForSale.sku, bloat, uiType, checkoutStrat)
                }
            }
        }

        /**
         * Maps each checkout outcome to one analytics event. CouldNotLoadPackage and
         * ErrorDuringCheckout both log a purchase failure.
         */
        private fun AppBilling.CheckoutResponse.trackCheckoutResponse(subForSale: SubForSale) {
            when (this) {
                AppBilling.CheckoutResponse.CheckoutFailed.CouldNotLoadPackage
                -> mixpanel.trackPurchaseFailure(subForSale.sku, bloat, uiType, checkoutStrat)

                is AppBilling.CheckoutResponse.CheckoutFailed.ErrorDuringCheckout
                -> mixpanel.trackPurchaseFailure(subForSale.sku, bloat, uiType, checkoutStrat)

                AppBilling.CheckoutResponse.CheckoutFailed.UserCancelled
                -> mixpanel.trackUserCancelledPurchase(
                    subForSale.sku,
                    bloat,
                    uiType,
                    checkoutStrat
                )

                is AppBilling.CheckoutResponse.CheckoutSucceeded
                -> mixpanel.trackCompletedPurchase(subForSale.sku, bloat, uiType, checkoutStrat)


            }
        }

        override fun googleCheckoutComplete(
            checkoutResponse: AppBilling.CheckoutResponse,
            subForSale: SubForSale
        ) {
            viewModelScope.launch(dispatcher) {
            // The state is published before tracking, so the screen updates from the response
            // first and the event is logged afterwards.
            val state = nextStateLogic.afterGoogleCheckoutComplete(checkoutResponse, subForSale)
                setState(state)
                checkoutResponse.trackCheckoutResponse(subForSale)
            }
        }

        override fun onCheckoutClicked(subForSale: SubForSale) {
            viewModelScope.launch(dispatcher) {
                // The start event is logged before the next state is computed, whatever that state
                // turns out to be.
                mixpanel.trackStartedPurchase(subForSale.sku, bloat, uiType, checkoutStrat)
                val newState = nextStateLogic.afterCheckoutClick(subForSale)
                setState(newState)
                // A click that yields CheckoutSuccess directly logs the completion here. A result
                // such as GoogleCheckout is logged later by googleCheckoutComplete from the
                // billing response.
                if (newState is State.CheckoutSuccess){
                    mixpanel.trackCompletedPurchase(newState.sku, bloat, uiType, checkoutStrat)
                }
            }


        }



        override fun retrySubscriptionLoad() {
            viewModelScope.launch(dispatcher) {
                val state =  nextStateLogic.afterRetrySubscriptionLoad()
                setState(state)
                // Same rule as the initial load: only a FirstLoad after a retry logs a page view.
                if (state is State.AwaitingUserAction.FirstLoad){
                    mixpanel.trackSawSellPage(state.subForSale.sku, bloat, uiType, checkoutStrat)
                }
            }
        }

        /**
         * LiveData's value setter must run on the main thread, so the injected dispatcher has to
         * dispatch there for setState to work.
         */
        private fun setState(state: State) {
            liveData.value = state
        }
    }
}

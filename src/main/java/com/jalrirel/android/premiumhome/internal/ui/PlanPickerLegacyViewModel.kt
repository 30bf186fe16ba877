/*
 * Decides whether a plan picker should show and runs purchases from it. On creation, and again
 * after each successful checkout, refreshInfo hides the picker and checks premium access. Only for
 * users without premium access does it load the default yearly and monthly subscriptions, and the
 * state becomes Showing only when both load. Each checkout result is emitted as a one-off event,
 * separate from the state.
 */
package com.jalrirel.android.premiumhome.internal.ui

import androidx.appcompat.app.AppCompatActivity

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel

internal class PlanPickerLegacyViewModel(
    private val billing: AppBilling,
) : LegacyViewModel(),
    StatefulViewModel<PlanPickerLegacyViewModel.State> by StatefulViewModel(),
    EventfulViewModel<PlanPickerLegacyViewModel.Event> by EventfulViewModel() {

    init {
        launch { refreshInfo() }
    }

    /**
     * Sets Hidden first so stale plans are not left showing while loading. A null lookup on either
     * side, such as yearly found but monthly null, ends in Hidden.
     */
    private suspend fun refreshInfo() {
        setState(State.Hidden)
        val userStatus = billing.getUserPremiumStatus()
        if (userStatus.hasPremiumAccess)
            setState(State.Hidden)
        else {
            val yearlyForSale = billing.loadGoogleSubForSale(GooglePremiumSku.defaultYearly().skuString)
            val monthlyForSale = billing.loadGoogleSubForSale(GooglePremiumSku.defaultMonthly().skuString)
            setState(
                if (yearlyForSale == null || monthlyForSale == null)
                    State.Hidden
                else
                    State.Showing(leftSub = yearlyForSale, rightSub = monthlyForSale)
            )
        }
    }

    sealed class State {
        object Hidden : State()
        data class Showing(val leftSub: SubForSale, val rightSub: SubForSale) : State()
    }

    sealed class Event {
        data class UserSubscribed(val purchaseIdentifier: String) : Event()
        data class BillingFlowFailed(val userCancelled: Boolean) : Event()
    }

    /**
     * The event is emitted before the refresh runs, so observers get the result first; a failed
     * checkout leaves the state as it was.
     */
    fun startBillingFlow(subForSale: SubForSale, activity: AppCompatActivity) {
        launch {
            val result = billing.startRegularCheckout(activity, subForSale.sku, "home_page")
            emitEvent(result.toEvent())
            when (result) {
                is AppBilling.CheckoutResponse.CheckoutSucceeded -> refreshInfo()
                is AppBilling.CheckoutResponse.CheckoutFailed -> Unit
            }
        }
    }

    /**
     * Only the UserCancelled subtype sets userCancelled to true; every other failure reports
     * false.
     */
    private fun AppBilling.CheckoutResponse.CheckoutFailed.toBillingFlowFailedEvent(): Event.BillingFlowFailed {
        return Event.BillingFlowFailed(userCancelled = this is AppBilling.CheckoutResponse.CheckoutFailed.UserCancelled)
    }

    /**
     * A success carries its identifier into UserSubscribed; a failure goes through
     * toBillingFlowFailedEvent.
     */
    private fun AppBilling.CheckoutResponse.toEvent(): Event {
        return when (this) {
            is AppBilling.CheckoutResponse.CheckoutSucceeded -> Event.UserSubscribed(identifier)
            is AppBilling.CheckoutResponse.CheckoutFailed -> toBillingFlowFailedEvent()
        }
    }

}

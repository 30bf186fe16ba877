/*
 * Decides whether to show a two-plan subscription picker and reports checkout outcomes. On
 * creation it checks the user's premium status; non-premium users get a Showing state with the
 * default yearly and monthly subscriptions, and everyone else gets Hidden. startBillingFlow runs a
 * checkout, emits an Event for the result, and re-checks status after a success so the picker can
 * hide itself.
 */
package com.jalrirel.android.premiumhome.internal.ui

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.premiumbilling.GooglePremiumSku
import com.jalrirel.android.premiumbilling.getUserPremiumStatus

internal class PlanPickerViewModel(
    private val billing: AppBilling,
) : ViewModel(),
    StatefulViewModel<PlanPickerViewModel.State> by StatefulViewModel(),
    EventfulViewModel<PlanPickerViewModel.Event> by EventfulViewModel() {

    sealed class State {
        object Hidden : State()
        data class Showing(val leftSub: SubForSale, val rightSub: SubForSale) : State()
    }

    sealed class Event {
        data class UserSubscribed(val purchaseIdentifier: String) : Event()
        data class BillingFlowFailed(val userCancelled: Boolean) : Event()
    }

    init {
        launch {
            refreshInfo()
        }
    }

    private suspend fun refreshInfo() {
        // Hides the picker before the status check, so a previous Showing state is not kept on
        // screen while a refresh after purchase is still loading.
        setState(State.Hidden)

        val premiumStatus = billing.getUserPremiumStatus()

        if (premiumStatus.hasPremiumAccess) {
            setState(State.Hidden)

            return
        } else {
            val yearly = billing.loadGoogleSubForSale(GooglePremiumSku.defaultYearly().skuString)
            val monthly = billing.loadGoogleSubForSale(GooglePremiumSku.defaultMonthly().skuString)

            setState(
                if (yearly != null && monthly != null) {
                    State.Showing(leftSub = yearly, rightSub = monthly)
                } else State.Hidden
            )
        }
    }

    fun startBillingFlow(subForSale: SubForSale, activity: AppCompatActivity) {
        launch {
            val result = billing.startRegularCheckout(
                activity,
                subForSale.sku,
                "home_page",
            )

            // The event is emitted before any refresh, so listeners learn the outcome even while
            // the state drops back to Hidden.
            emitEvent(result.toEvent())

            when (result) {
                is AppBilling.CheckoutResponse.CheckoutSucceeded -> {
                    // Re-running the check lets a newly subscribed user, now with premium access,
                    // end in Hidden.
                    refreshInfo()
                }
                is AppBilling.CheckoutResponse.CheckoutFailed -> {
                    // Nothing
                }
            }
        }
    }

    private fun AppBilling.CheckoutResponse.CheckoutFailed.toEvent(): Event.BillingFlowFailed {
        // Only the UserCancelled failure sets userCancelled to true; any other failure kind gives
        // false.
        return Event.BillingFlowFailed(userCancelled = this is AppBilling.CheckoutResponse.CheckoutFailed.UserCancelled)
    }

    private fun AppBilling.CheckoutResponse.toEvent(): Event {
        return when (this) {
            is AppBilling.CheckoutResponse.CheckoutFailed -> this.toEvent()
            is AppBilling.CheckoutResponse.CheckoutSucceeded -> {
                Event.UserSubscribed(this.identifier)
            }
        }
    }
}

/*
 * A view model for a premium home screen: it publishes a State that pairs the user's billing
 * subscription status with a fixed item list, and it offers a downsell checkout. On creation it
 * loads the status, and it loads it again whenever a CheckoutSuccessMessage arrives on the message
 * bus. downsellCheckout reads the current state to choose a checkout. In the Arr state it runs an
 * ARR checkout that passes the current sku as the old one. In the Exp state it runs a regular
 * checkout with the default Exp sku. Each path reports its start, and any successful completion,
 * to the engagement tracker.
 */
package com.jalrirel.android.premiumhome.internal.ui

import androidx.appcompat.app.AppCompatActivity

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.CheckoutSuccessMessage
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.appbilling.startArrCheckout
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.android.premiumhome.internal.PremiumHomeItem

import io.reactivex.rxjava3.kotlin.addTo

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal interface PremiumHomeViewModel : Stateful<PremiumHomeViewModel.State>,
    Eventful<PremiumHomeViewModel.Event> {
    fun downsellCheckout(weakActivity: WeakReference<AppCompatActivity>)

    sealed class Event {
        object CheckoutError : Event()
    }

    data class State(
        val subscribedState: SubscriptionState,
        val items: List<PremiumHomeItem>
    ) {
        /**
         * Arr keeps the active sku so that downsellCheckout can pass it on as oldSku. Arr and Exp
         * are the only states from which downsellCheckout starts a checkout.
         */
        sealed class SubscriptionState {
            object Unsubscribed : SubscriptionState()
            data class Arr(val currentSku: String) : SubscriptionState()
            object Exp : SubscriptionState()
            object Subscribed : SubscriptionState()
        }
    }

    class Impl(
        messageBus: MessageBus,
        private val billing: AppBilling,
        private val items: List<PremiumHomeItem>,
        private val engagement: PremiumHomeEngagement
    ) : LegacyViewModel(),
        PremiumHomeViewModel,
        StatefulViewModel<State> by StatefulViewModel(),
        EventfulViewModel<Event> by EventfulViewModel() {

        /**
         * The status loads once at construction, then again after each CheckoutSuccessMessage on
         * the bus, so the screen reflects a purchase made through any checkout.
         */
        init {
            refreshState()

            messageBus
                .allMessages
                .ofType(CheckoutSuccessMessage::class.java)
                .subscribe { refreshState() }
                .addTo(compositeDisposable)
        }

        private fun refreshState() {
            // Each call launches a separate coroutine on the main dispatcher. setState runs only
            // after the suspending status lookup returns, and it always rebuilds State with the
            // same constructor items list.
            CoroutineScope(Dispatchers.Main).launch {
                setState(
                    state = State(
                        subscribedState = loadSubscriptionState(),
                        items = items
                    )
                )
            }.addTo(compositeDisposable)
        }

        private suspend fun loadSubscriptionState(): State.SubscriptionState {
            // The when covers the three UserPremiumStatus cases handled here. Only Active is split
            // further, by isArr.
            return when(val billingState = billing.getUserPremiumStatus()) {
                is UserPremiumStatus.Active -> billingState.toSubscriptionState()
                UserPremiumStatus.NoSubscriptions -> State.SubscriptionState.Unsubscribed
                is UserPremiumStatus.Expired -> State.SubscriptionState.Exp
            }
        }

        private fun UserPremiumStatus.Active.toSubscriptionState(): State.SubscriptionState {
            // An active subscription for which isArr() is true, with sku "x", becomes Arr("x").
            // Any other active subscription becomes Subscribed.
            return if (isArr()) {
                State.SubscriptionState.Arr(sub.sku)
            } else {
                State.SubscriptionState.Subscribed
            }
        }

        override fun downsellCheckout(weakActivity: WeakReference<AppCompatActivity>) {
            launch {
                // The activity may have been released before the coroutine runs. In that case the
                // downsell is dropped without any error.
                val activity = weakActivity.get() ?: return@launch

                // Unsubscribed or Subscribed reach error(), which throws IllegalStateException.
                // Callers must only offer the downsell while the state is Arr or Exp.
                when (val s = currentState.subscribedState) {
                    is State.SubscriptionState.Arr -> doArrCheckout(activity, s)
                    is State.SubscriptionState.Exp -> doExpCheckout(activity)
                    else -> error("Not a valid state for downsell!!")
                }
            }
        }

        private suspend fun doArrCheckout(
            activity: AppCompatActivity,
            state: State.SubscriptionState.Arr
        ) {
            // The start event is logged before checkout, whatever the outcome. The completion
            // event is logged only when the response is CheckoutSucceeded.
            engagement.startedArrPurchase()
            val checkoutResult = billing.startArrCheckout(
                activity = activity,
                oldSku = state.currentSku,
                fixDPlacement = "arr_home_page"
            )
            if (checkoutResult.didPurchase()) engagement.completedArrPurchase()
        }

        private suspend fun doExpCheckout(activity: AppCompatActivity) {
            engagement.startedExpPurchase()
            // The sku does not depend on the user's previous subscription; it is always
            // GooglePremiumSku.defaultExp().
            val purchaseResult = billing.startRegularCheckout(
                activity = activity,
                sku = GooglePremiumSku.defaultExp().skuString,
                fixDPlacement = "exp_home_page"
            )
            if (purchaseResult.didPurchase()) engagement.completedExpPurchase()
        }

        /**
         * Every response other than CheckoutSucceeded counts as no purchase, so no completion
         * event is logged for it.
         */
        private fun AppBilling.CheckoutResponse.didPurchase(): Boolean {
            return this is AppBilling.CheckoutResponse.CheckoutSucceeded
        }
    }
}

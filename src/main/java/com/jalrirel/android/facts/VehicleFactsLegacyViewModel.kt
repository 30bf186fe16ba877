/*
 * Holds the vehicle facts screen state: the user's premium status from billing, plus whether
 * active recalls are on, which follows the app context's locale through isUs. State loads once on
 * construction and again each time a CheckoutSuccessMessage arrives on the message bus. Each load
 * is launched on the main dispatcher and registered with compositeDisposable.
 */
package com.jalrirel.android.facts

import android.content.Context
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.CheckoutSuccessMessage
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.messagebus.MessageBus
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VehicleFactsLegacyViewModel(
    private val applicationContext: Context,
    private val billing: AppBilling,
    private val messageBus: MessageBus,
) : LegacyViewModel(),
    StatefulViewModel<VehicleFactsLegacyViewModel.State> by StatefulViewModel() {

    data class State(
        val premiumStatus: UserPremiumStatus,
        val activeRecallsOn: Boolean,
    )

    init {
        CoroutineScope(Dispatchers.Main).launch { loadState() }.addTo(compositeDisposable)
        // Refresh state after a successful checkout
        checkoutSuccess.subscribe {
            CoroutineScope(Dispatchers.Main).launch { loadState() }.addTo(compositeDisposable)
        }.addTo(compositeDisposable)
    }

    /**
     * Suspends on the billing lookup before building a State from fresh values on every call. If
     * two loads overlap, the one whose billing call finishes last sets the state.
     */
    suspend fun loadState() {
        val premiumStatus = billing.getUserPremiumStatus()
        setState(
            State(
                premiumStatus = premiumStatus,
                activeRecallsOn = applicationContext.locale.isUs(),
            )
        )
    }

    /**
     * This is a getter with no backing field, so init can read it even though it is declared
     * below. Each read filters the bus's allMessages stream down to CheckoutSuccessMessage.
     */
    private val checkoutSuccess: Flowable<CheckoutSuccessMessage>
        get() = messageBus.allMessages.ofType(CheckoutSuccessMessage::class.java)
}

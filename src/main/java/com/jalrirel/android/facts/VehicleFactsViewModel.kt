/*
 * Exposes the user's premium status together with the active-recalls feature flag as view state.
 * It loads once on creation and subscribes to the message bus, so every CheckoutSuccessMessage
 * starts another load. The load coroutines and the subscription are both handed to processTracker.
 */
package com.jalrirel.android.facts

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.CheckoutSuccessMessage
import com.jalrirel.android.features.Features
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumbilling.getUserPremiumStatus

import io.reactivex.Flowable
import io.reactivex.rxkotlin.ofType

class VehicleFactsViewModel(
    private val billing: AppBilling,
    private val messageBus: MessageBus,
    private val featuresRepository: FeaturesRepository
) : ViewModel(), StatefulViewModel<VehicleFactsViewModel.State> by StatefulViewModel() {

    /**
     * Rebuilt on each access, narrowing all bus messages to checkout successes.
     */
    private val checkoutSuccess: Flowable<CheckoutSuccessMessage>
        get() = messageBus
            .allMessages
            .ofType<CheckoutSuccessMessage>()

    /**
     * Read from the cache on every access, so each load sees the currently cached features rather
     * than a value captured at construction.
     */
    private val features: Features
        get() = featuresRepository.getCachedFeatures()

    init {
        processTracker.launch {
            loadState()
        }

        // Reload the premium status after every successful checkout
        checkoutSuccess.subscribe {
            processTracker.launch {
                loadState()
            }
        }.also { processTracker.addDisposable(it) }
    }

    /**
     * The status is awaited first, then both values are published in a single State, so observers
     * never see one field updated without the other.
     */
    private suspend fun loadState() {
        val status = billing.getUserPremiumStatus()
        val activeRecallsOn = features.isActiveRecallsOn

        setState(
            State(
                premiumStatus = status,
                activeRecallsOn = activeRecallsOn
            )
        )
    }

    data class State(
        val premiumStatus: UserPremiumStatus,
        val activeRecallsOn: Boolean
    )
}

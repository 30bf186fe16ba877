/*
 * Defines the buy-parts screen's view model contract. Its state moves among loading, network
 * error, shopping over a list of searches, and checking out at a URL. It adds a one-off event for
 * a failed checkout and two user actions, checkout and retry.
 */
package com.jalrirel.android.buyparts.internal.ui.viewmodels

import com.jalrirel.android.buyparts.PartsBuyingSearch
import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.Stateful

import okhttp3.HttpUrl

internal interface BuyPartsViewModel :
    Stateful<BuyPartsViewModel.State>,
    Eventful<BuyPartsViewModel.Event> {

    sealed class State {
        object Loading : State()
        object NetworkError : State()

        data class Shopping(val searches: List<PartsBuyingSearch>) : State()
        data class CheckingOut(val checkoutUrl: HttpUrl) : State()
    }

    sealed class Event {
        object ErrorCheckingOut : Event()
    }

    fun checkoutRequested()
    fun retryLoad()
}

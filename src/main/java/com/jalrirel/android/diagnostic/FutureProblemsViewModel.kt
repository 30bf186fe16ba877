/*
 * Publishes an ON/OFF state from the user's premium access, which is looked up once without
 * blocking when the view model is built, and turns each click into a one-shot event that launches
 * the issue forecast.
 */
package com.jalrirel.android.diagnostic

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.premiumbilling.getUserPremiumStatus

class FutureProblemsViewModel(
    billing: AppBilling
): ViewModel(), StatefulViewModel<FutureProblemsViewModel.State> by StatefulViewModel(), EventfulViewModel<FutureProblemsViewModel.Event> by EventfulViewModel() {

    enum class State {
        ON,
        OFF
    }

    /**
     * Emits the forecast event on every click, whatever the current state.
     */
    fun clicked(){
        emitIssueForecastEvent()
    }

    init {
        launch {
            val userPremiumStatus = billing.getUserPremiumStatus()
            // Premium access maps to ON; any other status maps to OFF.
            val state = if (userPremiumStatus.hasPremiumAccess) State.ON else State.OFF
            setState(state)
        }
    }

    private fun emitIssueForecastEvent(){
        emitEvent(Event.LaunchIssueForecast)
    }

    sealed class Event{
        object LaunchIssueForecast: Event()
    }

}

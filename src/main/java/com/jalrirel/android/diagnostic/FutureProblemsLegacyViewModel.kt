/*
 * View model that sets an ON or OFF state from the user's premium billing status once, in a
 * coroutine started at creation, and emits a LaunchIssueForecast event on each click. State and
 * events come from the delegated StatefulViewModel and EventfulViewModel.
 */
package com.jalrirel.android.diagnostic

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel

class FutureProblemsLegacyViewModel(
    billing: AppBilling
) : LegacyViewModel(),
    StatefulViewModel<FutureProblemsLegacyViewModel.State> by StatefulViewModel(),
    EventfulViewModel<FutureProblemsLegacyViewModel.Event> by EventfulViewModel() {

    init {
        launch {
            val userHasPremiumAccess = billing.getUserPremiumStatus().hasPremiumAccess

            setState(
                if (userHasPremiumAccess) {
                    State.ON
                } else {
                    State.OFF
                }
            )
        }
    }

    /**
     * Emits the event whatever the current state, including before the billing lookup has set one.
     */
    fun clicked() {
        emitIssueForecastEvent()
    }

    private fun emitIssueForecastEvent() {
        emitEvent(Event.LaunchIssueForecast)
    }

    sealed class Event {
        object LaunchIssueForecast: Event()
    }

    enum class State {
        ON,
        OFF
    }
}

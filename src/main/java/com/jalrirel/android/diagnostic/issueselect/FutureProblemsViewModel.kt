/*
 * Exposes an ON/OFF state that reflects whether billing reports premium access, and turns a click
 * into a one-off event asking the view to launch the issue forecast. The state is set once, from a
 * coroutine started at construction, rather than directly in the constructor.
 */
package com.jalrirel.android.diagnostic.issueselect

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.ralretor.ViewModel
import com.jalrirel.android.premiumbilling.getUserPremiumStatus

internal class FutureProblemsViewModel(

    /** [AppBilling] used to check the user's premium status */
    billing: AppBilling,

    ) : ViewModel(), StatefulViewModel<FutureProblemsViewModel.State> by StatefulViewModel(),
    EventfulViewModel<FutureProblemsViewModel.Event> by EventfulViewModel() {

    enum class State { ON, OFF }
    sealed class Event {
        /**
         * Launch the issue forecast
         */
        object LaunchIssueForecast : Event()
    }

    init {
        launch {
            // Only the hasPremiumAccess flag decides the state.
            val isLiveDrivingPro = billing.getUserPremiumStatus().hasPremiumAccess
            setState(
                if (isLiveDrivingPro) {
                    State.ON
                } else {
                    State.OFF
                }
            )
        }
    }

    private fun emitIssueForecastEvent() {
        emitEvent(Event.LaunchIssueForecast)
    }

    /**
     * A click emits the event whatever the current ON/OFF state is, because the state is not
     * checked here.
     */
    fun clicked() {
        emitIssueForecastEvent()
    }

}

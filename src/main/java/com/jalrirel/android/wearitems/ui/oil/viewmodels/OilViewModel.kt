/*
 * Declares the oil screen's view model contract: a sealed State of loading, no data, showing a
 * replacement or network error, where both data states carry the recommended interval, plus the
 * user actions and a save-failure Event.
 */
package com.jalrirel.android.wearitems.ui.oil.viewmodels

import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.wearitems.models.OilReplacement

interface OilViewModel : Stateful<OilViewModel.State>, Eventful<OilViewModel.Event> {

    /**
     * Only NoData and Showing carry the recommended interval; Loading and NetworkError carry no
     * data.
     */
    sealed class State {
        object Loading : State()
        data class NoData(val recommendedOilInterval: Int) : State()
        data class Showing(val recommendedOilInterval: Int, val oilReplacement: OilReplacement) : State()
        object NetworkError : State()
    }

    fun enteredMileage(mileageValue: Int, interval: Int)

    fun updatedInterval(intervalValue: Int)

    fun retryLoad()

    sealed class Event {
        object NetworkErrorWhileSaving : Event()
    }
}

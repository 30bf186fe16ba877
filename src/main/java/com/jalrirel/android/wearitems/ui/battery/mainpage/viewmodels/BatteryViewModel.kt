/*
 * Sets the contract for the battery screen: a state that is either Loading or Showing, an event
 * stream for failures to save, and two actions that reload the data or save a replacement date.
 */
package com.jalrirel.android.wearitems.ui.battery.mainpage.viewmodels

import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage
import java.time.LocalDate

interface BatteryViewModel : Stateful<BatteryViewModel.State>, Eventful<BatteryViewModel.Event> {
    sealed class Event {
        object InformationSaveNetworkError : Event()
    }

    sealed class State {
        object Loading : State()
        /**
         * Each field keeps its wrapped response, so each part can be a success or an error
         * independently of the other.
         */
        data class Showing(
            val restingVoltage: WearItemsResponse<RestingVoltage>,
            val replacement: WearItemsResponse<BatteryReplacement>
        ) : State()
    }

    fun reloadInformation()
    fun replacedDateSelected(date: LocalDate)
}

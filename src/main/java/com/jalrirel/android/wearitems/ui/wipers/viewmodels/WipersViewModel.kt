/*
 * Declares the contract between the wiper screen and its logic: the screen calls the action
 * methods, and the implementation answers with State values for what to display and one-off Event
 * values for pickers and update errors.
 */
package com.jalrirel.android.wearitems.ui.wipers.viewmodels

import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.wearitems.models.WiperReplacement
import java.time.LocalDate

interface WipersViewModel : Stateful<WipersViewModel.State>, Eventful<WipersViewModel.Event> {

    fun retryLoad()

    /**
     * Takes the positions still free, such as the list the list view's add callback supplies.
     */
    fun addWiper(availablePositions: List<WiperReplacement.Position>)

    fun updateDate(position: WiperReplacement.Position)

    fun datePicked(date: LocalDate)

    fun dateCancelled()

    fun wiperPositionPicked(wiperPosition: WiperReplacement.Position)

    fun wiperPositionCancelled()

    sealed class State {
        object Loading : State()
        data class ShowingWiperWears(val replacements: List<WiperReplacement>) : State()
        object NetworkError : State()
    }

    sealed class Event {
        object NetworkErrorUpdating : Event()
        /**
         * suggestedPosition is nullable, so a picker may open with nothing preselected.
         */
        data class ShowWiperPositionPicker(
            val availablePositions: List<WiperReplacement.Position>,
            val suggestedPosition: WiperReplacement.Position?
        ) : Event()

        data class ShowDatePicker(val suggestedDate: LocalDate) : Event()
    }
}

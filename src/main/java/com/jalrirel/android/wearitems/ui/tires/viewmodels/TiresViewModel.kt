/*
 * Declares the contract for the tire screen's view model, which exposes a State through Stateful
 * and one-off Events through Eventful. The view calls the methods below in response to user
 * actions. The tire-selection and mileage-reply methods take the State instance the view is
 * currently rendering.
 */
package com.jalrirel.android.wearitems.ui.tires.viewmodels

import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.wearitems.models.TireTread
import java.util.Currency

interface TiresViewModel : Stateful<TiresViewModel.State>, Eventful<TiresViewModel.Event> {
    sealed class State {
        object Loading : State()
        object NetworkError : State()
        /**
         * Holds the list on screen, plus the tire position awaiting a mileage answer.
         * currentMileage is nullable, so it may be absent.
         */
        data class UpdatingMileage(
            val tireTreads: List<TireTread>,
            val positionToUpdate: TireTread.Position,
            val currentMileage: Mileage?
        ) : State()
        data class ShowingTireTreads(val tireTreads: List<TireTread>) : State()
    }

    sealed class Event {
        object NetworkError : Event()
        /**
         * Carries both the tire position and the currency that the penny test screen needs.
         */
        data class GoToPennyTest(val tirePosition: TireTread.Position, val currency: Currency) : Event()
    }

    fun retryLoad()
    fun onTireSelected(showingTreadsState: State.ShowingTireTreads, position: TireTread.Position)
    fun respondedToMileageUpdate(updatingMileageState: State.UpdatingMileage, mileage: Mileage)
    /**
     * Receives the measurement as a Double.
     */
    fun onPennyTestComplete(measurement: Double)
    fun pennyTestCancelled()
}

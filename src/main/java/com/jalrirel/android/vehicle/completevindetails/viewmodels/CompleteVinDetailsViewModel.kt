/*
 * Declares the contract for a view model that collects vehicle identification values: subclasses
 * keep a State of make, model and year ids, react to user choices through three abstract handlers,
 * and report outcomes as Events.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vindetails.models.VehicleAttribute

abstract class CompleteVinDetailsViewModel :
        ViewModel(),
        Stateful<CompleteVinDetailsViewModel.State>,
        Eventful<CompleteVinDetailsViewModel.Event> {

    /**
     * hasAllRequiredValues is true only when make, model and year are all non-null; any single
     * null makes it false.
     */
    interface State {
        val makeId: Int?
        val modelId: Int?
        val year: Int?

        val hasAllRequiredValues get() = makeId != null && modelId != null && year != null
    }

    sealed class Event {
        data class GoToNext(val knownInfo: Arguments) : Event()
        data class NewVinDetailsComplete(val vinDetails: VinDetails) : Event()
        data class EmptyResultsForRequiredValue(val currentState: State) : Event()
    }

    abstract fun onAttributeSelected(attribute: VehicleAttribute)
    abstract fun dontKnowSelected()
    abstract fun noValuesAvailable()
}

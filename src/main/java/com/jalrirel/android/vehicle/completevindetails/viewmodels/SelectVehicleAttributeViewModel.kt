/*
 * Holds the state of a screen that lists vehicle attributes for one kind of value, such as make or
 * year. State pairs a message key with a list state that goes from loading to either a loaded list
 * or a network error. Subclasses do the loading and report back through onAttributesLoaded or
 * onNetworkError.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.vindetails.models.VehicleAttribute

abstract class SelectVehicleAttributeViewModel : ViewModel(),
        Stateful<SelectVehicleAttributeViewModel.State>,
        StatefulViewModel<SelectVehicleAttributeViewModel.State> by StatefulViewModel() {

    data class State(
            val messageKey: MessageKey,
            val listState: ListState
    ) {
        enum class MessageKey {
            MAKE,
            MODEL,
            YEAR,
            STYLE,
            SUBMODEL,
            ENGINE
        }

        sealed class ListState {
            object Loading : ListState()
            data class WithAttributes(
                    val attributes: List<VehicleAttribute>,
                    val preselectedAttribute: VehicleAttribute?,
                    val isOptional: Boolean
            ) : ListState()
            object NetworkError : ListState()
        }
    }

    abstract fun retryLoad()

    /**
     * Each fresh load sets the preselected attribute to null, so a reload drops any choice saved
     * earlier.
     */
    fun onAttributesLoaded(attributes: List<VehicleAttribute>, isOptional: Boolean) {
        setState(
            currentState.copy(listState = State.ListState.WithAttributes(attributes, null, isOptional))
        )
    }

    fun onNetworkError() {
        setState(
            currentState.copy(listState = State.ListState.NetworkError)
        )
    }

    /**
     * Call this only after the list has loaded: the cast throws while the list state is Loading or
     * NetworkError.
     */
    fun saveSelectedAttribute(vehicleAttribute: VehicleAttribute) {
        val attributes = (currentState.listState as State.ListState.WithAttributes).copy(
                preselectedAttribute = vehicleAttribute
        )
        setState(
            currentState.copy(listState = attributes)
        )
    }
}

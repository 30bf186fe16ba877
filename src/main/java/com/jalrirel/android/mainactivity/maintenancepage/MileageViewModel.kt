/*
 * Holds the mileage of the selected vehicle as observable state, starting from NoVehicle. Callers
 * drive it through setNoVehicles, vehicleSelected or mileageUpdated, and each of these writes a
 * new State to stateLD. vehicleSelected may first post LoadingMileage, then fetches the predicted
 * mileage on the injected dispatcher and maps the repository result to a loaded or failed state.
 * Both the fetched and the caller-supplied mileage pass through the unit store for conversion and
 * the km flag.
 */
package com.jalrirel.android.mainactivity.maintenancepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrirel.android.framework.Response
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.models.Optional
import com.jalrirel.android.utils.MileageUnitStore
import com.jalrirel.android.utils.MileageUnitStore.Impl.Companion.convertMileageIfNeeded
import com.jalrirel.android.utils.MileageUnitStore.Impl.Companion.shouldUseKm
import com.jalrirel.android.vehicle.VehicleKeys

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class MileageViewModel(
        private val dispatcher: CoroutineDispatcher,
        private val mileageRepo: MileageRepository,
        private val mileageUnitStore: MileageUnitStore
) : ViewModel() {
    sealed class State {
        data class MileageLoaded(
                val keys: VehicleKeys,
                val mileageValue: Int,
                val isKm: Boolean
        ) : State()

        data class MileageCouldNotBeLoaded(
                val keys: VehicleKeys,
                val reason: Reason
        ) : State() {
            enum class Reason {
                NO_MILEAGE_AVAILABLE,
                NETWORK_ERROR
            }
        }

        object LoadingMileage : State()
        object NoVehicle : State()

        /**
         * Returns -1 as a sentinel for every state other than MileageLoaded.
         */
        val mileageIfAvailable: Int get() = if (this is MileageLoaded) { mileageValue } else { -1 }
    }

    private val mutableStateLD: MutableLiveData<State> = MutableLiveData(State.NoVehicle)
    val stateLD: LiveData<State> = mutableStateLD

    /**
     * Maps a two-level result: a Response.Error becomes NETWORK_ERROR, a success holding
     * Optional.None becomes NO_MILEAGE_AVAILABLE, and a present value becomes MileageLoaded after
     * unit conversion.
     */
    private suspend fun MileageRepository.loadMaintenanceTimelineState(keys: VehicleKeys) : State {
        return when (val mileageResponse = getPredictedMileage(keys.vehicleId)) {
            is Response.Error ->
                State.MileageCouldNotBeLoaded(keys, State.MileageCouldNotBeLoaded.Reason.NETWORK_ERROR)

            is Response.Success ->
                when(val mileage = mileageResponse.value) {
                    is Optional.None ->
                        State.MileageCouldNotBeLoaded(keys, State.MileageCouldNotBeLoaded.Reason.NO_MILEAGE_AVAILABLE)
                    is Optional.Some ->
                        State.MileageLoaded(
                                keys,
                                mileageValue = mileageUnitStore.convertMileageIfNeeded(mileage.value),
                                isKm = mileageUnitStore.shouldUseKm())
                }
        }
    }

    /**
     * Assigning LiveData.value must happen on the main thread, so the dispatcher used in
     * vehicleSelected has to run there.
     */
    private fun setState(state: State) { mutableStateLD.value = state }

    fun setNoVehicles() { setState(State.NoVehicle) }

    fun vehicleSelected(keys: VehicleKeys, skipLoading: Boolean = false) {
        // With skipLoading true, the current state stays visible until the fetch result replaces
        // it.
        if(!skipLoading) {
            setState(State.LoadingMileage)
        }

        viewModelScope.launch(dispatcher) {
            setState(mileageRepo.loadMaintenanceTimelineState(keys))
        }
    }

    /**
     * Uses a mileage the caller supplies instead of fetching one, converted by the same unit rules
     * as the fetched path.
     */
    fun mileageUpdated(keys: VehicleKeys, mileage: Int) {
        setState(State.MileageLoaded(
                keys,
                mileageValue = mileageUnitStore.convertMileageIfNeeded(mileage),
                isKm = mileageUnitStore.shouldUseKm()))
    }
}

/*
 * Holds the oil-health screen state, which observers read through stateLD and which loadOilStatus
 * drives. A load can first show LoadingOilData. It then runs a coroutine on the injected
 * dispatcher that checks the vehicle's predicted mileage and publishes either NoMileage or the
 * state returned by the wear-items repo's loadOilState.
 */
package com.jalrirel.android.mainactivity.maintenancepage.oil

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.mainactivity.maintenancepage.internal.oil.loadOilState
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.wearitems.WearItemsRepo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface OilHealthViewModel {
    sealed class State {
        data class OilDataLoaded(val keys: VehicleKeys, val healthPercentage: Int) : State()

        data class NoMileage(val keys: VehicleKeys) : State()

        data class NoOilDataAvailable(val keys: VehicleKeys) : State()

        data class NetworkError(val keys: VehicleKeys) : State()

        data object LoadingOilData : State()
    }

    fun loadOilStatus(keys: VehicleKeys, mileageValue: Int, skipLoading: Boolean = false)

    fun setLoading()

    val stateLD: LiveData<State>

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val repo: WearItemsRepo,
        private val mileageRepo: MileageRepository
    ) : ViewModel(),
        OilHealthViewModel {
        // Starts as LoadingOilData, so observers see a loading state before any loadOilStatus
        // call.
        private val mutableStateLD = MutableLiveData<State>(State.LoadingOilData)

        // Every state change goes through here, and LiveData's value setter must be called on the
        // main thread, so the dispatcher passed to the constructor has to run there.
        private fun setState(state: State) {
            mutableStateLD.value = state
        }

        override val stateLD: LiveData<State> = mutableStateLD

        override fun loadOilStatus(
            keys: VehicleKeys,
            mileageValue: Int,
            skipLoading: Boolean
        ) {
            // With skipLoading true, the state already shown stays visible until the result
            // replaces it.
            if (!skipLoading) {
                setState(State.LoadingOilData)
            }

            viewModelScope.launch(dispatcher) {
                val mileage = mileageRepo.getPredictedMileage(keys.vehicleId)
                    .valueIfSuccess
                    ?.optionalValue

                // A null at either step of the chain above, whether a failed call or an absent
                // value, leads to NoMileage. The fetched mileage is only checked, while
                // loadOilState receives the caller's mileageValue.
                if (mileage == null) {
                    setState(State.NoMileage(keys))
                } else {
                    setState(repo.loadOilState(keys, mileageValue))
                }
            }
        }

        override fun setLoading() = setState(State.LoadingOilData)
    }
}

/*
 * Keeps the oil-health screen state in LiveData and refreshes it from two repositories.
 * loadOilStatus may first post LoadingOilData, then, on the injected dispatcher, asks the mileage
 * repository for a predicted mileage. If there is none the state becomes NoMileage; otherwise the
 * wear-items repository builds the final state from the keys and the caller's mileage.
 */
package com.jalrirel.android.mainactivity.maintenancepage.internal.oil

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.framework.Response
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.models.Optional
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.wearitems.WearItemsRepo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface OilHealthViewModel {
    /**
     * Every state except LoadingOilData carries the VehicleKeys it was built from.
     */
    sealed class State {
        data object LoadingOilData : State()

        data class NoOilDataAvailable(
            val keys: VehicleKeys,
        ) : State()

        data class NoMileage(
            val keys: VehicleKeys,
        ) : State()

        data class OilDataLoaded(
            val keys: VehicleKeys,
            val healthPercentage: Int,
        ) : State()

        data class NetworkError(
            val keys: VehicleKeys,
        ) : State()
    }

    // trigger a refresh of data
    fun loadOilStatus(
        keys: VehicleKeys,
        mileageValue: Int,
        skipLoading: Boolean = false,
    )
    fun setLoading()

    val stateLD: LiveData<State?>?

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        val repo: WearItemsRepo,
        val mileageRepo: MileageRepository,
    ) : OilHealthViewModel,
        ViewModel() {
        // Starts as LoadingOilData, so observers see a loading state before the first load
        // completes.
        private val mutableStateLD = MutableLiveData<State?>(State.LoadingOilData)

        private fun setState(state: State?) {
            mutableStateLD.value = state
        }

        override val stateLD: LiveData<State?>? = mutableStateLD

        override fun loadOilStatus(
            keys: VehicleKeys,
            mileageValue: Int,
            skipLoading: Boolean,
        ) {
            // With skipLoading true the current state, such as OilDataLoaded, stays on screen
            // until the coroutine replaces it.
            if (!skipLoading) {
                setState(State.LoadingOilData)
            }
            // The coroutine runs in viewModelScope, so it is cancelled with the ViewModel.
            viewModelScope.launch(dispatcher) {
                val predictedMileageResponse: Response<Optional<Int>> = mileageRepo.getPredictedMileage(keys.vehicleId)
                // A null at either step, from valueIfSuccess or from optionalValue, ends in
                // NoMileage below.
                val predictedMileageOptional = predictedMileageResponse.valueIfSuccess
                val predictedMileage = predictedMileageOptional?.optionalValue
                if (predictedMileage == null) {
                    setState(State.NoMileage(keys))
                    return@launch
                }
                // The predicted value only gates this call; the oil state is computed from the
                // caller's mileageValue.
                setState(repo.loadOilState(keys, mileageValue))
            }
        }

        // Starts no work, so the state stays LoadingOilData until a later loadOilStatus result
        // replaces it.
        override fun setLoading() {
            setState(State.LoadingOilData)
        }
    }
}

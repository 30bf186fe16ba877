/*
 * Holds the wear-items badge state for the scan page as LiveData, starting at Loading.
 * vehicleSelected can first reset the state to Loading, then launches loadWearItemsState on the
 * injected dispatcher within viewModelScope. The load reads the unhealthy count and per-item setup
 * checks from the repo and publishes Loaded. setNoVehicles publishes AwaitingVehicle instead, and
 * WearItemsState.badge turns any state into badge text.
 */
package com.jalrirel.android.mainactivity.scanpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.getTotalUnhealthyCount

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class MaintenanceIntervalFragmentViewModel(
    private val dispatcher: CoroutineDispatcher, private val wearItemsRepo: WearItemsRepo
) : ViewModel() {

    val wearItemsStateLD: LiveData<WearItemsState>
        get() = mutableWearItemsLD
    /**
     * Starts as Loading so observers get a state before any vehicle is selected.
     */
    private val mutableWearItemsLD = MutableLiveData<WearItemsState>(WearItemsState.Loading)
    private fun setCurrentWearItemsState(value: WearItemsState) {
        mutableWearItemsLD.value = value
    }

    fun setNoVehicles() {
        setCurrentWearItemsState(WearItemsState.AwaitingVehicle)
    }

    suspend fun loadWearItemsState(vin: String) {
        val numberOfItemsNeedingAttention =
            wearItemsRepo.getTotalUnhealthyCount(vin)

        // Each entry is true when that wear item still needs to be set up.
        val setupChecks = listOf(
            wearItemsRepo.getOilReplacement(vin).isNoData,
            wearItemsRepo.getTireTreads(vin).valueIfSuccessful?.takeIf { it.isEmpty() } != null
                    || wearItemsRepo.getTireTreads(vin).isNoData,
            wearItemsRepo.getWiperReplacements(vin).valueIfSuccessful?.takeIf { it.isEmpty() } != null
                    || wearItemsRepo.getWiperReplacements(vin).isNoData,
            wearItemsRepo.getBatteryReplacement(vin).isNoData
                && wearItemsRepo.getRestingVoltage(vin).isNoData,
        )
        // Example: oil has no data, tire treads are an empty list, wipers have entries, and
        // battery has no data but resting voltage does, which gives 2.
        val numberOfItemsNeedingSetup = setupChecks.count { it }

        setCurrentWearItemsState(
            WearItemsState.Loaded(
                numberOfItemsNeedingAttention = numberOfItemsNeedingAttention,
                numberOfItemsRequiringSetup = numberOfItemsNeedingSetup,
            )
        )
    }

    fun vehicleSelected(vehicleKeys: VehicleKeys, skipLoading: Boolean = false) {
        // Passing skipLoading as true keeps the previous state on screen while the reload runs.
        if (skipLoading.not())
            setCurrentWearItemsState(WearItemsState.Loading)
        viewModelScope.launch(dispatcher) {
            loadWearItemsState(vehicleKeys.vin)
        }
    }

    sealed class WearItemsState {
        data object Loading : WearItemsState()
        data object AwaitingVehicle : WearItemsState()
        data class Loaded(
            val numberOfItemsNeedingAttention: Int,
            val numberOfItemsRequiringSetup: Int,
        ) : WearItemsState()


        fun badge(): String? =
            when (this) {
                AwaitingVehicle -> null
                Loading -> null
                is Loaded -> when {
                    // The attention count takes precedence over setup: Loaded(2, 3) gives "2",
                    // Loaded(0, 1) gives "?", and Loaded(0, 0) gives no badge.
                    numberOfItemsNeedingAttention > 0 ->
                        numberOfItemsNeedingAttention.toString()

                    numberOfItemsRequiringSetup > 0 -> "?"
                    else -> null
                }
            }
    }
}

/*
 * Exposes the health state of a vehicle's battery, tires and wipers as three separate LiveData
 * streams that a screen observes. Each load method can first publish Loading. It then launches a
 * coroutine in the ViewModel's scope on the injected dispatcher, asks the repository for that
 * item's state and publishes the result. The three streams share no state. Each starts at
 * NoVehicleAvailable, and setNoVehicles resets all three to it.
 */
package com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.mainactivity.maintenancepage.internal.tiresbatterywipers.loadBatteryState
import com.jalrirel.android.mainactivity.maintenancepage.internal.tiresbatterywipers.loadTiresState
import com.jalrirel.android.mainactivity.maintenancepage.internal.tiresbatterywipers.loadWipersState
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.wearitems.WearItemsRepo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface TiresBatteryWipersFragmentViewModel {

    val batteryHealthLD: LiveData<ItemLoadState>
    val tiresHealthLD: LiveData<ItemLoadState>
    val wipersHealthLD: LiveData<ItemLoadState>

    /**
     * By default skipLoading is false, so observers see Loading before the result arrives.
     */
    fun loadBattery(keys: VehicleKeys, skipLoading: Boolean = false)
    fun loadTires(keys: VehicleKeys, skipLoading: Boolean = false)
    fun loadWipers(keys: VehicleKeys, skipLoading: Boolean = false)

    fun setNoVehicles()

    /**
     * These are the states one item's stream moves through. The three result cases carry the
     * VehicleKeys they were loaded for, so an observer can match a result to its vehicle.
     */
    sealed class ItemLoadState {
        data object Loading : ItemLoadState()
        data object NoVehicleAvailable : ItemLoadState()
        data class HealthPercentageLoaded(val keys: VehicleKeys, val percentage: Int) : ItemLoadState()
        data class NoData(val keys: VehicleKeys) : ItemLoadState()
        data class NetworkError(val keys: VehicleKeys) : ItemLoadState()
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        internal val wearItemsRepo: WearItemsRepo
    ) : ViewModel(), TiresBatteryWipersFragmentViewModel {

        /**
         * Every stream starts at NoVehicleAvailable, so observers get a value before any load is
         * requested.
         */
        private val mutableTiresLD = MutableLiveData<ItemLoadState>(ItemLoadState.NoVehicleAvailable)
        private val mutableBatteryLD = MutableLiveData<ItemLoadState>(ItemLoadState.NoVehicleAvailable)
        private val mutableWipersLD = MutableLiveData<ItemLoadState>(ItemLoadState.NoVehicleAvailable)

        /**
         * These setters assign value directly, and LiveData allows that only on the main thread,
         * so they and the loaders' coroutines must run there.
         */
        internal fun setBatteryState(state: ItemLoadState) { mutableBatteryLD.value = state }
        internal fun setTiresState(state: ItemLoadState) { mutableTiresLD.value = state }
        internal fun setWipersState(state: ItemLoadState) { mutableWipersLD.value = state }

        override val batteryHealthLD: LiveData<ItemLoadState> get() = mutableBatteryLD
        override val tiresHealthLD: LiveData<ItemLoadState> get() = mutableTiresLD
        override val wipersHealthLD: LiveData<ItemLoadState> get() = mutableWipersLD

        /**
         * With skipLoading true the previous state stays visible until the new result arrives.
         * Earlier launches are not cancelled, so when loads overlap, whichever finishes last sets
         * the state. Pending coroutines end when the ViewModel's scope is cancelled.
         */
        override fun loadBattery(keys: VehicleKeys, skipLoading: Boolean) {
            if (!skipLoading) setBatteryState(ItemLoadState.Loading)
            viewModelScope.launch(dispatcher) {
                setBatteryState(wearItemsRepo.loadBatteryState(keys))
            }
        }

        /**
         * This follows the same flow as loadBattery, for the tires stream.
         */
        override fun loadTires(keys: VehicleKeys, skipLoading: Boolean) {
            if (!skipLoading) setTiresState(ItemLoadState.Loading)
            viewModelScope.launch(dispatcher) {
                setTiresState(wearItemsRepo.loadTiresState(keys))
            }
        }

        override fun loadWipers(keys: VehicleKeys, skipLoading: Boolean) {
            if (!skipLoading) setWipersState(ItemLoadState.Loading)
            viewModelScope.launch(dispatcher) {
                setWipersState(wearItemsRepo.loadWipersState(keys))
            }
        }

        /**
         * This only changes the visible states and does not stop loads still in flight, which can
         * overwrite these values when they finish.
         */
        override fun setNoVehicles() {
            setTiresState(ItemLoadState.NoVehicleAvailable)
            setBatteryState(ItemLoadState.NoVehicleAvailable)
            setWipersState(ItemLoadState.NoVehicleAvailable)
        }

    }

}

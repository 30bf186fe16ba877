/*
 * Builds the wear-items selector screen state for the selected vehicle, summarising oil, battery,
 * tire and wiper health. Impl reloads when the selected-vehicle flow emits, and when a
 * WearItemsUpdatedMessage arrives on the message bus, in which case it looks up the selected
 * vehicle again. Each reload runs under a mutex: it sets Loading, queries the repo for each item
 * in turn, then publishes WithWearItemsData. An item becomes NoData when its repo result is
 * unsuccessful or yields no health color.
 */
package com.jalrirel.android.wearitems.selector

import android.content.Context
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.selectedvehiclestore.selectedVehicleFlow
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.wearitems.getBadgeCount
import com.jalrirel.android.wearitems.getMinHealthPercentage
import com.jalrirel.android.wearitems.getMinTireHealthColor
import com.jalrirel.android.wearitems.getMinWiperHealthColor
import com.jalrirel.android.wearitems.getTreadsBadgeCount
import com.jalrirel.android.wearitems.getWiperBadgeCount
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsUpdatedMessage
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.two.R
import kotlinx.coroutines.sync.Mutex

interface WearItemsSelectorViewModel : Stateful<WearItemsSelectorViewModel.State> {
    sealed class State {
        object Loading : State()
        object NoVehicle : State()
        data class WithWearItemsData(
            val vehicle: Vehicle,
            val oilHealth: HealthData,
            val batteryHealth: HealthData,
            val tireHealth: HealthData,
            val wiperHealth: HealthData,
        ) : State() {
            /**
             * Per-item summary: NoData when nothing usable came back, otherwise a color, an
             * optional percentage and a badge count.
             */
            sealed class HealthData {
                object NoData : HealthData()
                data class WithData(
                    val healthColor: HealthColor,
                    val healthPercentage: Int?,
                    val badgeCount: Int
                ) : HealthData() {
                    /**
                     * Returns null when there is no percentage, so callers can omit the label;
                     * otherwise it formats the number with the percentage string resource. In Impl
                     * only tires can supply a percentage, because oil, battery and wipers always
                     * pass null.
                     */
                    fun formattedHealthPercentage(context: Context): String? {
                        return healthPercentage?.let {
                            context.resources.getString(R.string.percentage, it)
                        }
                    }
                }
            }
        }
    }

    class Impl(
        private val vehicleRepo: VehicleRepository,
        private val selectedVehicleStore: SelectedVehicleStore,
        private val repo: WearItemsRepo,
        messageBus: MessageBus
    ) : LegacyViewModel(),
        WearItemsSelectorViewModel,
        StatefulViewModel<WearItemsSelectorViewModel.State> by StatefulViewModel() {

        /**
         * Serialises loadHealthData so a flow emission and a bus message cannot interleave their
         * Loading and result states; whichever reload takes the lock last sets the final state.
         */
        private val mutex = Mutex()

        init {
            // Collects for as long as the coroutine scope lives, and each emitted vehicle triggers
            // a full reload.
            launch {
                selectedVehicleFlow(selectedVehicleStore, vehicleRepo).collect {
                    loadHealthData(it)
                }
            }

            compositeDisposable.add(
                messageBus.allMessages
                    .ofType(WearItemsUpdatedMessage::class.java)
                    .subscribe {
                        // The Rx callback cannot suspend, so each message starts its own
                        // coroutine, and the mutex then orders the reloads.
                        launch {
                            // With no selected vehicle the message is ignored and the current
                            // state is left unchanged.
                            val selectedVehicle = loadSelectedVehicle(selectedVehicleStore, vehicleRepo) ?: return@launch
                            loadHealthData(selectedVehicle)
                        }
                    }
            )
        }

        private suspend fun getBatteryHealthData(vin: String): State.WithWearItemsData.HealthData {
            // The battery color is the lowest-valued color among the sources that loaded. If one
            // source fails, the other decides alone; if both fail, the whole item is NoData.
            val healthColor = listOfNotNull(
                repo.getRestingVoltage(vin).valueIfSuccessful?.healthColor,
                repo.getBatteryReplacement(vin).valueIfSuccessful?.healthColor
            ).minByOrNull { it.value } ?: return State.WithWearItemsData.HealthData.NoData

            // Each source's badge count is added, and a failed source counts as 0, e.g. 1 + 0 = 1.
            val badgeCount = listOf(
                repo.getRestingVoltage(vin).valueIfSuccessful?.getBadgeCount() ?: 0,
                repo.getBatteryReplacement(vin).valueIfSuccessful?.getBadgeCount() ?: 0,
            ).sum()

            return State.WithWearItemsData.HealthData.WithData(
                healthColor,
                null,
                badgeCount
            )
        }

        private suspend fun getOilHealthData(vin: String): State.WithWearItemsData.HealthData {
            val healthColor = repo.getOilReplacement(vin).valueIfSuccessful?.healthColor ?: return State.WithWearItemsData.HealthData.NoData
            // Oil shows a badge of 1 only for a RED color; every other color gives 0.
            val badgeCount = if (repo.getOilReplacement(vin).valueIfSuccessful?.healthColor == HealthColor.RED) 1 else 0

            return State.WithWearItemsData.HealthData.WithData(
                healthColor,
                null,
                badgeCount
            )
        }

        private suspend fun getTireHealthData(vin: String): State.WithWearItemsData.HealthData {
            // The worst tire color decides the item's color, and a null here, such as from a
            // failed fetch, makes tires NoData.
            val healthColor = getMinTireHealthColor(repo.getTireTreads(vin).valueIfSuccessful) ?: return State.WithWearItemsData.HealthData.NoData
            val healthPercentage = getMinHealthPercentage(repo.getTireTreads(vin).valueIfSuccessful)
            // A failed tread fetch counts as zero badges.
            val badgeCount = repo.getTireTreads(vin).valueIfSuccessful?.getTreadsBadgeCount() ?: 0

            return State.WithWearItemsData.HealthData.WithData(
                healthColor,
                healthPercentage,
                badgeCount
            )
        }

        private suspend fun getWiperHealthData(vin: String): State.WithWearItemsData.HealthData {
            // The worst wiper color decides the item's color; null makes wipers NoData.
            val healthColor = getMinWiperHealthColor(repo.getWiperReplacements(vin).valueIfSuccessful) ?: return State.WithWearItemsData.HealthData.NoData
            val badgeCount = repo.getWiperReplacements(vin).valueIfSuccessful?.getWiperBadgeCount() ?: 0

            return State.WithWearItemsData.HealthData.WithData(
                healthColor,
                null,
                badgeCount
            )
        }

        private suspend fun loadHealthData(vehicle: Vehicle) {
            mutex.lock()
            try {
                // Loading is shown on every reload, including refreshes from bus messages, until
                // all four items are fetched.
                setState(State.Loading)
                val vin = vehicle.vin
                // The items are fetched one after another, so total load time is the sum of the
                // four repo calls.
                val oilHealthData = getOilHealthData(vin)
                val batteryHealth = getBatteryHealthData(vin)
                val tireHealth = getTireHealthData(vin)
                val wiperHealth = getWiperHealthData(vin)
                setState(
                    State.WithWearItemsData(
                        vehicle,
                        oilHealth = oilHealthData,
                        batteryHealth = batteryHealth,
                        tireHealth = tireHealth,
                        wiperHealth = wiperHealth
                    )
                )
            } finally {
                // Unlocking in finally means a repo exception does not leave the mutex held, which
                // would block every later reload.
                mutex.unlock()
            }
        }
    }
}

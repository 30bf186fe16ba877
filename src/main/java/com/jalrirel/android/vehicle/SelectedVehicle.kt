package com.jalrirel.android.vehicle

import com.jalrirel.android.models.Optional
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.store.PersistingStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.reactive.asFlow

interface SelectedVehicle {

    /**
     * Keys to be able to determine what is the selected vehicle
     * without looking at the vehicle data
     */
    @JsonClass(generateAdapter = true)
    data class VehicleKeys(
            val vehicleId: Int,
            val vin: String
    )

    /**
     * Reactively get the vehicle keys of the selected vehicle
     */
    val keysFlow: Flow<VehicleKeys?>

    /**
     * Reactively get the vehicle object of the selected vehicle.
     *
     * The flow emits the selected vehicle on every change of the selected keys,
     * or null if no vehicle is available
     */
    suspend fun getSelectedVehicleFlow(): Flow<Vehicle?>

    /**
     * Obtain the currently selected vehicle or null if none is available
     */
    suspend fun getSelectedVehicle(): Vehicle?

    /**
     * Obtain the selected vehicle id synchronously
     */
    val selectedVehicleId: Int?
        get() = selectedKeys?.vehicleId

    /**
     * Obtain the selected VIN synchronously
     */
    val selectedVin: String?
        get() = selectedKeys?.vin

    /**
     * Obtain the keys of the selected vehicle synchronously
     */
    val selectedKeys: VehicleKeys?

    /**
     * Notifies the selected vehicle
     */
    fun reportSelectedVehicle(vehicle: Vehicle)

    /**
     * Clear the selected vehicle.
     */
    fun clear()

    class Impl(
            private val vehicleKeysStore: VehicleKeysStore,
            private val vehicleRepository: VehicleRepository,
            private val sessionClient: SessionClient
    ) : SelectedVehicle {

        // A new Loader is built on every access. It holds no state of its own.
        private val loader get() = Loader(vehicleRepository, sessionClient)

        override fun clear() {
            vehicleKeysStore.clear()
        }

        override val keysFlow: Flow<SelectedVehicle.VehicleKeys?>
            get() = vehicleKeysStore.valueStream.asFlow().distinctUntilChanged().map { it.optionalValue }

        // Each emission re-reads the current keys rather than using the emitted value. A null
        // emission can therefore select and store a fallback vehicle, which changes the keys and
        // causes another emission.
        override suspend fun getSelectedVehicleFlow(): Flow<Vehicle?> =
                keysFlow.distinctUntilChanged().map { getSelectedVehicle() }

        override val selectedKeys: SelectedVehicle.VehicleKeys?
            get() = vehicleKeysStore.currentValue.optionalValue

        override suspend fun getSelectedVehicle(): Vehicle? {
            val keys = selectedKeys
            return if (keys != null) {
                // Stored keys that match none of the user's vehicles give null. The keys stay
                // stored, and no other vehicle is picked instead.
                loader.getVehicleFromKeys(keys)
            } else {
                // With no stored keys, the first vehicle in the user's list is stored as selected,
                // so later calls take the keys path. When there is no session, the fetch fails or
                // the list is empty, nothing is stored and null is returned.
                loader.getAnyAvailableVehicle()?.also { reportSelectedVehicle(it) }
            }
        }

        override fun reportSelectedVehicle(vehicle: Vehicle) {
            vehicleKeysStore.setVehicleAsSelected(vehicle)
        }

        class VehicleKeysStore(persistenceService: PersistenceService) : PersistingStore<SelectedVehicle.VehicleKeys>(
                "SELECTED_VEHICLE_KEYS",
                SelectedVehicle.VehicleKeys::class.java,
                persistenceService
        ) {

            private fun Vehicle.toKeys(): SelectedVehicle.VehicleKeys = SelectedVehicle.VehicleKeys(
                    vehicleId = vehicleId,
                    vin = vin
            )

            fun clear() {
                value = Optional.None()
            }

            fun setVehicleAsSelected(vehicle: Vehicle) {
                value = Optional.of(vehicle.toKeys())
            }
        }

        /**
         * Utility class to load vehicles from keys
         */
        class Loader(
                private val vehicleRepository: VehicleRepository,
                private val sessionClient: SessionClient,
        ) {

            /**
             * Both id and VIN must match, so a vehicle with the same id but a different VIN is not
             * treated as selected.
             */
            private fun findMatch(keys: SelectedVehicle.VehicleKeys, vehicles: List<Vehicle>): Vehicle? =
                    vehicles.find { vehicle: Vehicle ->
                        vehicle.vehicleId == keys.vehicleId && vehicle.vin == keys.vin
                    }

            private suspend fun getVehiclesIfAvailable(): List<Vehicle>? {
                val session = sessionClient.getSession() ?: return null
                // Returns null when there is no session or the request did not succeed.
                return vehicleRepository.getVehiclesForUser(session.userId).payloadIfSuccessful
            }

            suspend fun getAnyAvailableVehicle(): Vehicle? {
                val vehicles = getVehiclesIfAvailable() ?: return null
                return vehicles.firstOrNull()
            }

            suspend fun getVehicleFromKeys(keys: SelectedVehicle.VehicleKeys): Vehicle? {
                val vehicles = getVehiclesIfAvailable() ?: return null
                return findMatch(keys, vehicles)
            }
        }
    }
}

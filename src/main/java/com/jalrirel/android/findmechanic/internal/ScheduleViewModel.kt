/*
 * Drives a screen that books a repair-shop appointment. loadInitialState publishes Loading,
 * fetches the user's vehicles and the shop's open slots, then publishes either a Scheduling state
 * or NetworkError. submit works only once a Scheduling state is current: it builds notes from the
 * chosen vehicle and the entered codes, sends the request, and reports the outcome on a separate
 * event stream. State holds what the screen shows, while Event carries one-off outcomes that the
 * observer acknowledges with clearEvent. All work runs in viewModelScope on the injected
 * dispatcher, so it is cancelled when the ViewModel is cleared.
 */
package com.jalrirel.android.findmechanic.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.repairpalscheduling.CreateAppointmentRequest
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository
import com.jalrirel.android.session.Session
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.displayName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

internal class ScheduleViewModel(
    private val session: Session,
    private val repository: RepairPalScheduleRepository,
    private val vehiclesRepository: VehicleRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Holds the screen's current state; only setState writes it, and stateLD exposes it read-only.
     */
    private val mutableStateLD = MutableLiveData<State>()
    val stateLD: LiveData<State> get() = mutableStateLD
    /**
     * Nullable so that clearEvent can reset it; null means no event is pending.
     */
    private val mutableEventLD = MutableLiveData<Event?>()
    private fun setState(state: State) {
        mutableStateLD.value = state
    }

    private fun getAppointmentRequest(
        firstName: String,
        lastName: String,
        phoneNum: String,
        scheduledTime: ZonedDateTime,
        notes: String,
        repairShopId: Int,
        vehicleId: Int
    ): CreateAppointmentRequest {
        return CreateAppointmentRequest(
            repairShopId = repairShopId,
            vehicleId = vehicleId,
            scheduledTime = scheduledTime,
            phoneNumber = phoneNum,
            firstName = firstName,
            lastName = lastName,
            notes = notes
        )
    }

    /**
     * Returns null when the vehicle lookup is unsuccessful, and submit turns that into empty
     * notes. Example: codes "P0420" give three lines: the vehicle name, the VIN, then "OBD2 Codes:
     * P0420". Empty codes leave a blank final line after the trailing newline.
     */
    private suspend fun getNotes(vehicleId: Int, codes: String): String? =
        vehiclesRepository.getVehicleById(vehicleId = vehicleId).payloadIfSuccessful
            ?.let { vehicle ->
                val vehicleName = vehicle.displayName()
                val vin = vehicle.vin
                val code = if (codes.isNotEmpty()) "OBD2 Codes: $codes" else ""
                "Customer vehicle type: $vehicleName \nVIN: $vin \n$code"
            }

    val eventLD: LiveData<Event?> get() = mutableEventLD
    private fun emitEvent(event: Event) {
        mutableEventLD.value = event
    }

    /**
     * Observers call this after handling an event. LiveData hands its latest value to each new
     * observer, so an event left in place would be delivered again.
     */
    fun clearEvent() {
        mutableEventLD.value = null
    }

    fun loadInitialState(repairShopId: Int, vehicleId: Int) {
        setState(State.Loading)
        viewModelScope.launch(dispatcher) {
            // Missing profile values fall back to empty strings rather than failing the load.
            val name = session.user.name ?: ""
            val phoneNumber = session.user.phoneNumber ?: ""

            // The vehicle list is fetched first, and the slot request runs only if that succeeds.
            // A failure of either call ends in NetworkError.
            when (val vehicles = vehiclesRepository.getVehiclesForUser()) {
                is VehicleRepository.VehicleRepoResponse.Successful -> {
                    when (
                        val slots =
                            repository.getAppointmentSlots(
                                shopId = repairShopId,
                                vehicleId = vehicleId
                            )
                    ) {
                        is RepairPalScheduleRepository.RepoResponse.Success -> {
                            val state = State.Scheduling(
                                name = name,
                                phoneNumber = phoneNumber,
                                slots = slots.payload,
                                repairShopId = repairShopId,
                                vehicleId = vehicleId,
                                vehicles = vehicles.payload
                            )
                            setState(state)
                        }
                        is RepairPalScheduleRepository.RepoResponse.RepoError -> {
                            setState(State.NetworkError)
                        }
                    }
                }
                is VehicleRepository.VehicleRepoResponse.Unsuccessful -> setState(State.NetworkError)
            }
        }
    }

    fun submit(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        scheduleTime: ZonedDateTime,
        codes: String,
        vehicleId: Int
    ) {
        // Calling submit before loading has produced a Scheduling state does nothing and emits no
        // event.
        val state = (stateLD.value as? State.Scheduling) ?: return

        emitEvent(Event.Loading)
        viewModelScope.launch(dispatcher) {

            val notes = getNotes(vehicleId = vehicleId, codes = codes)
            // The shop id comes from the loaded state, while the vehicle id comes from the caller
            // and may differ from the one used to fetch slots.
            val request = getAppointmentRequest(
                firstName = firstName,
                lastName = lastName,
                phoneNum = phoneNumber,
                scheduledTime = scheduleTime,
                notes = notes.orEmpty(),
                repairShopId = state.repairShopId,
                vehicleId = vehicleId
            )
            val response = repository.scheduleAppointment(request = request)
            when (response) {
                is RepairPalScheduleRepository.RepoResponse.Success -> {
                    emitEvent(Event.SuccessfullyScheduled)
                }
                is RepairPalScheduleRepository.RepoResponse.RepoError -> when (response.reason) {
                    RepairPalScheduleRepository.RepoResponse.ErrorReason.NETWORK_ERROR,
                    RepairPalScheduleRepository.RepoResponse.ErrorReason.UNKNOWN_ERROR -> {
                        emitEvent(Event.NetworkErrorWhileScheduling)
                    }
                    RepairPalScheduleRepository.RepoResponse.ErrorReason.RP_API_ISSUE,
                    RepairPalScheduleRepository.RepoResponse.ErrorReason.VEHICLE_NOT_SUPPORTED -> {
                        emitEvent(Event.RepairPalErrorWhileScheduling)
                    }
                }
            }
        }
    }

    /**
     * One-off outcomes of submit. Loading is emitted before the request starts and is replaced by
     * one of the other three once the response arrives.
     */
    sealed class Event {
        data object Loading : Event()
        data object SuccessfullyScheduled : Event()
        data object RepairPalErrorWhileScheduling : Event()
        data object NetworkErrorWhileScheduling : Event()
    }

    /**
     * What the screen renders: Loading while loadInitialState runs, NetworkError if either fetch
     * fails, and otherwise Scheduling with the prefilled contact details, the available slots and
     * the user's vehicles.
     */
    sealed class State {
        data class Scheduling(
            val name: String,
            val phoneNumber: String,
            val slots: List<ZonedDateTime>,
            val repairShopId: Int,
            private val vehicleId: Int,
            val vehicles: List<Vehicle>,
        ) : State()

        data object Loading : State()
        data object NetworkError : State()
    }
}

/*
 * Drives a vehicle entry screen. It finds or creates a vehicle, fills in the year, make, model,
 * submodel and engine option lists for it, and sends edits back to the server. Results go out on
 * two LiveData channels. State holds the lists loaded so far, and Event carries one-off loading,
 * error and success signals. loadVehicleById and vinEntered fetch a vehicle from VehicleRepository
 * and then hand it to loadFromVinDetails, which publishes a new State after every lookup.
 * updateAttributes runs that same chain again for a changed selection, while submitUpdatedVehicle
 * reports its outcome only through Event.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.extensions.vinServerError
import com.jalrirel.android.graphqlapi.internal.type.UpdateVehicleInput
import com.jalrirel.android.graphqlapi.internal.type.VehicleInput
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vindetailsapi.AAIARepository
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAMake
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAModel
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAYear
import com.jalrirel.android.vindetailsapi.VehicleAttribute.Engine
import com.jalrirel.android.vindetailsapi.VehicleAttribute.Submodel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional.Present

/**
 * Every coroutine launched by this class runs in viewModelScope on the injected dispatcher.
 */
class VinEntryViewModel(
        private val dispatcher: CoroutineDispatcher,
        private val vehicleRepo: VehicleRepository,
        private val aaia: AAIARepository,
        private val mixpanel: Mixpanel) : ViewModel() {

    /**
     * Lists fill in a fixed order: years, then makes, models and submodels. A later list is only
     * set when every earlier one is set.
     */
    sealed class State {
        data class Loading(
            val vehicle: Vehicle?,
            val years: List<AAIAYear>? = null,
            val makes: List<AAIAMake>? = null,
            val models: List<AAIAModel>? = null,
            val submodels: List<Submodel>? = null
        ) : State()

        /**
         * Holds the lists fetched before the failing call, so a screen can keep showing them. For
         * example, if getModels fails, the state has years and makes set and models null.
         */
        data class NetworkError(
            val vehicle: Vehicle?,
            val years: List<AAIAYear>? = null,
            val makes: List<AAIAMake>? = null,
            val models: List<AAIAModel>? = null,
            val submodels: List<Submodel>? = null
        ) : State()

        /**
         * Only built once getYears has succeeded, so vehicle and years are never null here.
         */
        data class Loaded(
            val vehicle: Vehicle,
            val years: List<AAIAYear>,
            val makes: List<AAIAMake>? = null,
            val models: List<AAIAModel>? = null,
            val submodels: List<Submodel>? = null,
            val engines: List<Engine>? = null
        ) : State()

        /**
         * True only for Loading. NetworkError and Loaded both give false.
         */
        val isLoading: Boolean
            get() = this is Loading

        /**
         * These accessors let an observer read a field without matching on the variant. The
         * vehicle is null only in the initial state or after loadVehicleById fails.
         */
        val aaiaVinDetails: Vehicle?
            get() = when (this) {
                is Loading -> vehicle
                is NetworkError -> vehicle
                is Loaded -> vehicle
            }

        val aaiaYears: List<AAIAYear>?
            get() = when (this) {
                is Loading -> years
                is NetworkError -> years
                is Loaded -> years
            }

        val aaiaMakes: List<AAIAMake>?
            get() = when (this) {
                is Loading -> makes
                is NetworkError -> makes
                is Loaded -> makes
            }

        val aaiaModels: List<AAIAModel>?
            get() = when (this) {
                is Loading -> models
                is NetworkError -> models
                is Loaded -> models
            }

        val aaiaSubmodels: List<Submodel>?
            get() = when (this) {
                is Loading -> submodels
                is NetworkError -> submodels
                is Loaded -> submodels
            }

        /**
         * Always null unless the state is Loaded, because engines are fetched only as the last
         * step.
         */
        val aaiaEngines: List<Engine>?
            get() = when (this) {
                is Loading -> null
                is NetworkError -> null
                is Loaded -> engines
            }
    }

    val stateLiveData: LiveData<State>
        get() = liveData

    /**
     * Starts as Loading with no vehicle, so observers see a loading state before any call is made.
     */
    private val liveData = MutableLiveData<State>(State.Loading(null))

    /**
     * Null means there is no pending event. clearEvent sets it back to null once the loading step
     * it announced is over.
     */
    private val eventMutableLD = MutableLiveData<Event?>(null)
    val eventLD: LiveData<Event?>
        get() = eventMutableLD

    private fun setEvent(event: Event) {
        eventMutableLD.value = event
    }

    private fun clearEvent() {
        eventMutableLD.value = null
    }

    private fun setState(state: State) {
        liveData.value = state
    }

    /**
     * If the lookup fails, the event is cleared and the state becomes NetworkError with no
     * vehicle, which drops any lists shown before.
     */
    fun loadVehicleById(vehicleId: Int) {
        setEvent(Event.LoadingVinDetails)
        viewModelScope.launch(dispatcher) {
            when (val vehicleRepoResponse = vehicleRepo.getVehicleById(vehicleId)) {
                is VehicleRepository.VehicleRepoResponse.Successful -> {
                    // The event is cleared before the chain starts because loading progress is
                    // reported from then on through State.Loading.
                    clearEvent()
                    loadFromVinDetails(vehicleRepoResponse.payload)
                }
                is VehicleRepository.VehicleRepoResponse.Unsuccessful -> {
                    clearEvent()
                    setState(State.NetworkError(null))
                }
            }
        }
    }

    /**
     * Returns null when year, make or model is missing, since these are required. A null submodel
     * or engine is passed as Absent, and a present one is wrapped in Present.
     */
    private fun toVehicleInput(vehicle: Vehicle): VehicleInput? {
        // For example, a vehicle with year 2015, makeId 5 and modelId null returns null here.
        // submitUpdatedVehicle then reports UpdateVehicleError without making a network call.
        val year = vehicle.year ?: return null
        val makeId = vehicle.makeId ?: return null
        val modelId = vehicle.modelId ?: return null
        return VehicleInput(
            vehicle.id,
            makeId,
            modelId,
            year,
            vehicle.submodelId.let { if (it == null) Absent else Present(it) },
            vehicle.engineId.let { if (it == null) Absent else Present(it) }
        )
    }

    /**
     * State is never changed here. If a required field is missing, the LoadingVinDetails event is
     * replaced at once by UpdateVehicleError.
     */
    fun submitUpdatedVehicle(vehicle: Vehicle) {
        setEvent(Event.LoadingVinDetails)

        val input = toVehicleInput(vehicle) ?: run {
            setEvent(Event.UpdateVehicleError(vehicle))
            return
        }

        viewModelScope.launch(dispatcher) {
            val updateVehicleInput = UpdateVehicleInput(vehicle = input)

            when (val vehicleRepoResponse = vehicleRepo.updateVehicle(updateVehicleInput)) {
                is VehicleRepository.VehicleRepoResponse.Successful -> {
                    // The success event carries the vehicle returned by the repository, not the
                    // one that was submitted.
                    setEvent(Event.VinDetailsLoadSuccess(vehicleRepoResponse.payload))
                }
                is VehicleRepository.VehicleRepoResponse.Unsuccessful -> {
                    setEvent(Event.UpdateVehicleError(vehicle))
                }
            }
        }
    }

    /**
     * If creation fails, State is left as it was, and the loading event is replaced by an error
     * event rather than cleared.
     */
    fun vinEntered(vin: String) {
        setEvent(Event.LoadingVinDetails)
        viewModelScope.launch(dispatcher) {
            when (val vehicleRepoResponse = vehicleRepo.createVehicle(vin)) {
                is VehicleRepository.VehicleRepoResponse.Successful -> {
                    clearEvent()
                    loadFromVinDetails(vehicleRepoResponse.payload)
                }
                is VehicleRepository.VehicleRepoResponse.Unsuccessful -> {
                    // Logs the lowercased name of the failure reason together with the VIN that
                    // was entered.
                    mixpanel.vinServerError(vehicleRepoResponse.reason.name.lowercase(), vin)
                    setEvent(Event.VinDetailsLoadError(vehicleRepoResponse.exception))
                }
            }
        }
    }

    /**
     * Tracks only the job started by updateAttributes. Loads started by loadVehicleById or
     * vinEntered are not held here, so they are not cancelled.
     */
    private var attributesJob: Job? = null

    /**
     * Reloads the attribute lists for the given vehicle without writing anything to the server.
     * A reload still running for an earlier selection is cancelled, so it cannot finish last.
     */
    fun updateAttributes(vehicle: Vehicle) {
        attributesJob?.cancel()
        attributesJob = viewModelScope.launch(dispatcher) {
            loadFromVinDetails(vehicle)
        }
    }

    // Loads each attribute level in turn, stopping at the first one the vehicle has no value for.
    private suspend fun loadFromVinDetails(vehicle: Vehicle) {
        // Publishes the new vehicle straight away with no lists. Any lists from an earlier state
        // are dropped until they are fetched again.
        setState(State.Loading(vehicle))

        // A null from valueIfSuccess means the call failed, and the chain ends with NetworkError.
        val years = aaia.getYears().valueIfSuccess
        if (years == null) {
            setState(State.NetworkError(vehicle))
            return
        }

        // A missing year ends the chain with only years loaded. For example, a vehicle with a null
        // year gives Loaded(vehicle, years) with makes null.
        val year = vehicle.year ?: run {
            setState(State.Loaded(vehicle, years))
            return
        }

        // Each step publishes Loading again with the lists fetched so far, before its own call.
        setState(State.Loading(vehicle, years))
        val makes = aaia.getMakes(year).valueIfSuccess
        if (makes == null) {
            setState(State.NetworkError(vehicle, years))
            return
        }

        val makeId = vehicle.makeId ?: run {
            setState(State.Loaded(vehicle, years, makes))
            return
        }

        setState(State.Loading(vehicle, years, makes))
        val models = aaia.getModels(year, makeId).valueIfSuccess
        if (models == null) {
            setState(State.NetworkError(vehicle, years, makes))
            return
        }

        val modelId = vehicle.modelId ?: run {
            setState(State.Loaded(vehicle, years, makes, models))
            return
        }

        setState(State.Loading(vehicle, years, makes, models))
        val submodels = aaia.getSubmodels(year, makeId, modelId).valueIfSuccess
        if (submodels == null) {
            setState(State.NetworkError(vehicle, years, makes, models))
            return
        }

        // The submodel id is the last value needed. The engine list is fetched whether or not the
        // vehicle already has an engineId.
        val submodelId = vehicle.submodelId ?: run {
            setState(State.Loaded(vehicle, years, makes, models, submodels))
            return
        }

        setState(State.Loading(vehicle, years, makes, models, submodels))
        val engines = aaia.getEngines(year, makeId, modelId, submodelId).valueIfSuccess
        if (engines == null) {
            setState(State.NetworkError(vehicle, years, makes, models, submodels))
            return
        }

        // Reached only when year, make, model and submodel are all set and all five lookups have
        // succeeded.
        setState(State.Loaded(vehicle, years, makes, models, submodels, engines))
    }

    sealed class Event {
        class VinDetailsLoadError(val exception: Exception?) : Event()

        class VinDetailsLoadSuccess(val vehicle: Vehicle) : Event()

        /**
         * The vehicle is private, so observers can tell only which event type was sent.
         */
        class UpdateVehicleError(private val vehicle: Vehicle) : Event()

        data object LoadingVinDetails : Event()
    }
}

/*
 * Turns the selected vehicle and its current mileage into an oil-health state for the UI, and
 * posts oil changes the user reports. The init block combines the selected-vehicle keys with the
 * mileage view model's state and calls loadOilStatus whenever both are usable; otherwise it sets
 * NoOilData, Loading or NoMileage directly. Loads run on the injected dispatcher, fetch the
 * vehicle's recommended interval and the oil record, and publish only if that vehicle is still
 * selected. loadJob holds the latest load so a newer one cancels it. Failed posts raise an
 * OilReplacementPostFailed event that stays set until retryPost or userCancelledRetryDialog clears
 * it.
 */
package com.jalrirel.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.viewmodels.OilViewModel.State.ErrorLoadingOilReplacement
import com.jalrirel.android.viewmodels.OilViewModel.State.Loading
import com.jalrirel.android.viewmodels.OilViewModel.State.NoMileage
import com.jalrirel.android.viewmodels.OilViewModel.State.NoOilData
import com.jalrirel.android.viewmodels.OilViewModel.State.OilReplacementLoaded
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.internal.repository.oil.OilRepo
import com.jalrirel.android.wearitems.models.OilReplacement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant

/** ViewModel responsible for managing the logic and state of the oil status. */
class OilViewModel internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val repo: WearItemsRepo,
    private val mileageViewModel: MileageViewModel,
    private val selectedVehicleStore: SelectedVehicleStore,
    private val sessionClient: SessionClient,
    private val device: Device,
    private val oilRepo: OilRepo,
    private val vehicleRepository: VehicleRepository,
    private val engagement: WearItemsEngagement,
    private val mileageFormatter: MileageFormatter
) : ViewModel() {
    /**
     * UI states for the oil card; only OilReplacementLoaded carries data, with healthPercentage
     * clamped to 0..100 by toPercentage.
     */
    sealed class State {
        data object NoMileage : State()
        data object Loading : State()
        data object NoOilData : State()
        data object ErrorLoadingOilReplacement : State()
        data class OilReplacementLoaded(
            val healthPercentage: Int,
            val recommendedOilChangeInterval: Int,
            val nextOilChangeDueAt: Int,
            val currentMileage: Int
        ) : State()
    }

    /**
     * OilReplacementPostFailed keeps the exact request so retryPost can resend it unchanged.
     */
    sealed class Event {
        data class OilReplacementPostFailed(val request: OilReplacementRequest) : Event()
    }

    /**
     * Starts in Loading so the UI shows progress until combine first emits.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(Loading)
    val state: StateFlow<State> = _state

    /**
     * Null means no pending event; as a StateFlow it keeps the last event, so a re-subscribing
     * screen still sees a failure until it is cleared.
     */
    private val _event: MutableStateFlow<Event?> = MutableStateFlow(null)
    val event: StateFlow<Event?> = _event

    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            // combine emits only after both flows have emitted once, then again whenever either
            // changes, so every vehicle switch or mileage update re-runs the checks below.
            combine(
                selectedVehicleStore.keysFlow,
                mileageViewModel.state
            ) { keys, mileageState ->
                keys to mileageState
            }.collect { (keys, mileageState) ->
                loadJob?.cancel()
                // If no vehicle selected, nothing to show
                if (keys == null) {
                    setState(NoOilData)
                    return@collect
                }
                // If loading, show loading
                if (mileageState is MileageViewModel.State.LoadingMileage) {
                    setState(Loading)
                    return@collect
                }
                // Any mileage state other than MileageLoaded yields null here and ends in
                // NoMileage.
                val mileage = (mileageState as? MileageViewModel.State.MileageLoaded)?.mileageValue
                if (mileage == null) {
                    setState(NoMileage)
                    return@collect
                }
                // Mileage and vehicle are present, so load oil status
                loadOilStatus(keys, mileage)
            }
        }
    }

    private fun clearEvent() {
        _event.update { null }
    }

    private fun setEvent(event: Event) = _event.update { event }

    /**
     * Both setters replace the value outright; StateFlow skips values equal to the current one, so
     * setting Loading twice emits once.
     */
    private fun setState(state: State) = _state.update { state }

    /**
     * Loads the current oil payload for the given vehicle and mileage.
     */
    internal suspend fun WearItemsRepo.loadOilState(
        keys: VehicleKeys,
        currentMileage: Int,
        recommendedOilChangeMiles: Int
    ): OilViewModel.State = when (val oilReplacementResponse = getOilReplacement(keys.vin)) {
        is WearItemsResponse.NoData -> NoOilData

        is WearItemsResponse.RepoError -> ErrorLoadingOilReplacement

        is WearItemsResponse.Successful -> {
            val oilReplacement = oilReplacementResponse.payload

            // The percentage uses the record's own mileageInterval, while
            // recommendedOilChangeMiles from the vehicle is only passed through for display.
            val percent = oilReplacement.toPercentage(currentMileage)

            OilReplacementLoaded(
                healthPercentage = percent,
                recommendedOilChangeInterval = recommendedOilChangeMiles,
                nextOilChangeDueAt = oilReplacement.nextReplacementExpectedMiles,
                currentMileage = currentMileage
            )
        }
    }

    /**
     * Loads the oil status for a given vehicle and mileage, updating state accordingly.
     */
    fun loadOilStatus(keys: VehicleKeys, mileageValue: Int) {
        // Loading is shown at once, before the vehicle and oil requests start.
        setState(Loading)
        loadJob?.cancel()
        // Keeping the job lets the next combine emission or reload cancel this one before it
        // writes a result for the wrong vehicle.
        loadJob = viewModelScope.launch(dispatcher) {
            // A failed vehicle lookup yields null and is shown as a load error, because the
            // recommended interval comes from the vehicle.
            val vehicle: Vehicle? = vehicleRepository.getVehicleById(keys.vehicleId)
                .payloadIfSuccessful
            if (vehicle == null) {
                setState(ErrorLoadingOilReplacement)
                return@launch
            }
            val newState = repo.loadOilState(
                keys,
                mileageValue,
                vehicle.recommendedOilChangeMiles
            )

            // Before updating state, verify that the vehicle keys
            // we used here are still the currently selected keys
            val selectedVehicleId = selectedVehicleStore.getSelectedVehicleId()
            // If the user switched vehicles, or cleared the selection, while the requests ran, the
            // result is discarded and the current state is left to the newer load.
            if (selectedVehicleId != null && selectedVehicleId == keys.vehicleId) {
                setState(newState)
            }
        }
    }

    /**
     * Posts a user-reported oil change and then reloads; this coroutine is not stored in loadJob,
     * so vehicle changes do not cancel it.
     */
    fun oilUpdated(vehicleKeys: VehicleKeys, mileageReplaced: Int) {
        viewModelScope.launch(dispatcher) {
            val vehicle: Vehicle? = vehicleRepository.getVehicleById(vehicleKeys.vehicleId)
                .payloadIfSuccessful
            if (vehicle == null) {
                setState(ErrorLoadingOilReplacement)
                return@launch
            }
            // Shadows the parameter: the entered value is converted through mileageFormatter with
            // the MILES unit and truncated to Int, and this converted value goes into both the
            // engagement report and the request.
            val mileageReplaced = mileageFormatter.convert(mileageReplaced.toDouble(), MileageFormatter.Unit.MILES).toInt()

            val request: OilReplacementRequest = OilReplacementRequest(
                vin = vehicleKeys.vin,
                userId = sessionClient.requireSession().getUserId(),
                deviceUniqueId = device.uniqueId,
                reportedAt = Instant.now(),
                mileageReplaced = mileageReplaced,
                mileageInterval = vehicle.recommendedOilChangeMiles
            )
            setState(Loading)
            // Reported before the post runs, so the engagement is recorded even when the post
            // fails.
            this@OilViewModel.engagement.reportedOilChange(vehicleKeys.vin, mileageReplaced)

            val newPayload = oilRepo.createOilReplacement(request)

            // A failure only raises the retry event; execution continues and the oil status is
            // still reloaded below.
            if (newPayload.valueIfSuccessful == null) setEvent(Event.OilReplacementPostFailed(request = request))

            // Reads a snapshot of the mileage state rather than waiting, so a mileage load still
            // in progress ends in ErrorLoadingOilReplacement.
            val mileage = (mileageViewModel.state.value as? MileageViewModel.State.MileageLoaded)?.mileageValue
            if (mileage != null) {
                loadOilStatus(vehicleKeys, mileage)
            } else {
                setState(ErrorLoadingOilReplacement)
            }
        }
    }

    /**
     * Reloads the oil status for the given vehicle, based on current mileage.
     */
    fun reloadOilStatus(keys: VehicleKeys) {
        // Loading is set before the mileage check, so without mileage the state goes straight from
        // Loading to NoMileage.
        setState(Loading)
        val mileage = (mileageViewModel.state.value as? MileageViewModel.State.MileageLoaded)?.mileageValue
        if (mileage == null) {
            setState(NoMileage)
            return
        }
        loadJob?.cancel()
        // Same flow as loadOilStatus except that mileage is read from the current snapshot instead
        // of being passed in.
        loadJob = viewModelScope.launch(dispatcher) {
            val vehicle: Vehicle? = vehicleRepository.getVehicleById(keys.vehicleId)
                .payloadIfSuccessful
            if (vehicle == null) {
                setState(ErrorLoadingOilReplacement)
                return@launch
            }
            val newState = repo.loadOilState(keys, mileage, vehicle.recommendedOilChangeMiles)

            // Before updating state, verify that the vehicle keys
            // we used here are still the currently selected keys
            val selectedVehicleId = selectedVehicleStore.getSelectedVehicleId()
            if (selectedVehicleId != null && selectedVehicleId == keys.vehicleId) {
                setState(newState)
            }
        }
    }

    /**
     * Resends a failed request; it is called with the request carried by OilReplacementPostFailed.
     */
    fun retryPost(vehicleKeys: VehicleKeys, request: OilReplacementRequest) {
        clearEvent()
        // Captured before Loading is set so a failed retry can restore what the user saw, for
        // example OilReplacementLoaded, instead of leaving a spinner.
        val previousState = state.value
        setState(Loading)
        viewModelScope.launch(dispatcher) {
            val response = oilRepo.createOilReplacement(request = request)

            if (response.valueIfSuccessful == null) {
                setState(previousState)
                // State is restored first and the event is set again, so the retry dialog can
                // reappear over the previous content.
                setEvent(Event.OilReplacementPostFailed(request = request))
            } else {
                val mileage = (mileageViewModel.state.value as? MileageViewModel.State.MileageLoaded)?.mileageValue
                if (mileage != null) {
                    loadOilStatus(vehicleKeys, mileage)
                } else {
                    // A successful retry with no loaded mileage ends in NoOilData, whereas
                    // oilUpdated uses ErrorLoadingOilReplacement in the same case.
                    setState(NoOilData)
                }
            }
        }
    }

    /**
     * Calculates oil health as a percentage (0-100) based on mileage interval.
     */
    internal fun OilReplacement.toPercentage(currentMileage: Int): Int {
        // Example: next change due at 8000, current 5000, interval 5000 gives 3000 / 5000 * 100 =
        // 60; current 9000 gives -1000 and returns 0. With an interval of 0, any positive
        // remainder takes the 100 branch, and a remainder of exactly 0 gives 0.0 / 0, which is NaN
        // and toInt turns into 0.
        val milesUntilNextOilChange = nextReplacementExpectedMiles - currentMileage
        val oilChangeInterval = mileageInterval

        return if (milesUntilNextOilChange < 0) {
            0 // Oil is overdue
        } else if (milesUntilNextOilChange > oilChangeInterval) {
            100 // Should not happen, but just in case max health percentage
        } else {
            (milesUntilNextOilChange.toDouble() / oilChangeInterval * 100).toInt()
        }
    }

    /**
     * Dismissing clears the event without resending, so the failed request is dropped.
     */
    fun userCancelledRetryDialog() {
        clearEvent()
    }
}

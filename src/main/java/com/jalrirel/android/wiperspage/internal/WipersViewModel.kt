/*
 * Drives the wiper replacement screen: it loads a vehicle's wiper replacements from the repository
 * and publishes the screen state and one-off failure events as LiveData. Each repository call runs
 * in viewModelScope on the injected dispatcher after the state is set to Loading. updateWiper and
 * deleteWiper reload the list whatever the outcome. retryPost reloads only on success. deleteWiper
 * looks its target up in wiperData, so a load must have filled that cache first. LiveData setValue
 * is only allowed on the main thread, so the dispatcher must keep these coroutines there.
 */
package com.jalrirel.android.wiperspage.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.WiperReplacementRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.internal.repository.wiperwear.WiperReplacementRepo
import com.jalrirel.android.wearitems.models.WiperReplacement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

internal interface WipersViewModel {

    fun loadWipersData(vin: String)

    val stateLD: LiveData<State>
    /**
     * A null value means no failure is pending, which lets a cleared event stop LiveData from
     * handing a stale event to an observer that subscribes again.
     */
    val eventLD: LiveData<Event?>

    fun retryPost(request: WiperReplacementRequest)
    fun retryDelete(wiper: WiperReplacement)
    fun deleteWiper(position: WiperReplacement.Position, vin: String)
    fun updateWiper(
        position: WiperReplacement.Position,
        vin: String,
        datePicked: LocalDate,
        isNewWiper: Boolean,
        userId: Int
    )

    fun userCancelledRetryDialog()

    /**
     * Each event carries exactly what its retry method needs to repeat the failed call.
     */
    sealed class Event {
        data class WiperReplacementPostFailed(val request: WiperReplacementRequest) : Event()
        data class WiperReplacementDeleteFailed(val wiper: WiperReplacement) : Event()
    }

    sealed class State {
        data object Loading : State()
        data object ShowingNoWipers : State()
        data object NetworkError : State()
        data class ShowingWiperWears(
            val replacements: List<WiperReplacement>
        ) : State()
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val device: Device,
        private val wipersRepo: WiperReplacementRepo,
        private val engagement: WearItemsEngagement,
        private val logger: Logger
    ) : ViewModel(), WipersViewModel {

        /**
         * Replaced only when a load returns a non-empty list. NoData, an empty list or an error
         * leave the previous entries in place.
         */
        private var wiperData: List<WiperReplacement> = emptyList()
        private val mutableStateLD: MutableLiveData<State> = MutableLiveData()
        private val mutableEventLD: MutableLiveData<Event?> = MutableLiveData()

        private fun clearEvent() {
            mutableEventLD.value = null
        }

        private fun setEvent(event: Event) {
            mutableEventLD.value = event
        }

        private fun setState(state: State) {
            mutableStateLD.value = state
        }

        override fun deleteWiper(position: WiperReplacement.Position, vin: String) {
            // Takes the first cached entry with that position. If there is none, the call does
            // nothing: no Loading state and no event.
            val wiperToDelete = wiperData.find { it.position == position }
            if (wiperToDelete != null) {
                setState(State.Loading)
                viewModelScope.launch(dispatcher) {
                    val response = wipersRepo.deleteWiperReplacement(wiperToDelete.id, vin)
                    // A null valueIfSuccessful counts as failure. The event is set before the
                    // reload, so the retry prompt can show while the list refreshes.
                    if (response.valueIfSuccessful == null) {
                        setEvent(Event.WiperReplacementDeleteFailed(wiperToDelete))
                    }
                    loadWipersData(vin)
                }
            }
        }

        override val eventLD: LiveData<Event?> = mutableEventLD
        override val stateLD: LiveData<State> = mutableStateLD

        override fun loadWipersData(vin: String) {
            setState(State.Loading)
            viewModelScope.launch(dispatcher) {
                val response = wipersRepo.getWiperReplacements(vin)
                // Both NoData and a Successful result with a null or empty list end in
                // ShowingNoWipers. Any other response type is treated as a network error.
                if (response is WearItemsResponse.NoData) {
                    setState(State.ShowingNoWipers)
                } else if (response is WearItemsResponse.Successful) {
                    val replacements = response.valueIfSuccessful
                    if (replacements != null && replacements.isNotEmpty()) {
                        wiperData = replacements
                        setState(State.ShowingWiperWears(replacements))
                    } else {
                        setState(State.ShowingNoWipers)
                    }
                } else {
                    setState(State.NetworkError)
                }
            }
        }

        override fun retryDelete(wiper: WiperReplacement) {
            clearEvent()
            // The position is looked up again in wiperData. If that position is missing from the
            // cache, the retry only clears the event.
            deleteWiper(wiper.position, wiper.vehicleVin)
        }

        override fun retryPost(request: WiperReplacementRequest) {
            clearEvent()
            // Captured before Loading replaces it, so a failed retry can restore what the screen
            // showed before.
            val previousState = stateLD.value
            setState(State.Loading)
            viewModelScope.launch(dispatcher) {
                val response = wipersRepo.createWiperReplacement(request)
                if (response.valueIfSuccessful == null) {
                    previousState?.let { setState(it) }
                    setEvent(Event.WiperReplacementPostFailed(request))
                } else {
                    // Reloads only after success; on failure the state from before Loading comes
                    // back and the retry event is set.
                    loadWipersData(request.vin)
                }
            }
        }

        override fun updateWiper(
            position: WiperReplacement.Position,
            vin: String,
            datePicked: LocalDate,
            isNewWiper: Boolean,
            userId: Int
        ) {
            logger.i("attempting wiper wear update", position)
            // The fourth argument is the moment of reporting. The fifth is the start of the picked
            // day in the device's default time zone.
            val request = WiperReplacementRequest(
                vin,
                userId,
                device.uniqueId,
                Instant.now(),
                datePicked.atStartOfDay(ZoneId.systemDefault()).toInstant(),
                position
            )
            setState(State.Loading)
            // Reported before the network call, so it is recorded even when the post fails.
            engagement.reportedWiperReplacementDate(position.name, datePicked)
            viewModelScope.launch(dispatcher) {
                val response = wipersRepo.createWiperReplacement(request)
                if (response.valueIfSuccessful == null) {
                    setEvent(Event.WiperReplacementPostFailed(request))
                }
                loadWipersData(vin)
            }
        }

        override fun userCancelledRetryDialog() {
            // Clearing the event keeps the dismissed retry dialog from being shown again.
            clearEvent()
        }
    }
}

/*
 * Drives a battery screen. It loads a vehicle's resting voltage and battery replacement record by
 * VIN, posts user-reported replacement dates, and exposes the results as a state stream plus a
 * separate one-shot event stream. Each repository call runs in a coroutine on the injected
 * dispatcher within viewModelScope. The state is set to Loading before each call and replaced once
 * the call returns. Posting a date needs a prior Showing state, whose resting voltage is kept
 * while the replacement part is swapped. A failed retry restores the earlier state and emits an
 * event holding the request, which the UI clears by retrying or cancelling.
 */
package com.jalrirel.android.batterypage.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate

interface BatteryViewModel {

    val stateLD : LiveData<State>

    /**
     * Null means no pending event; retryPost and userCancelledRetryDialog reset it to null so a
     * handled failure is not delivered again.
     */
    val eventLD : LiveData<Event?>

    fun loadBatteryData(vin : String)

    fun updateBattery(vin : String, date : LocalDate)

    fun retryPost(request : BatteryReplacementRequest)

    fun userCancelledRetryDialog()

    sealed class State{

        object Loading : State()

        // Both responses are stored as returned, successful or not, so each part of the screen can
        // reflect its own outcome.
        data class Showing(
            val restingVoltage: WearItemsResponse<RestingVoltage>,
            val replacement : WearItemsResponse<BatteryReplacement>
        ) : State()
    }

    sealed class Event{

        data class BatteryReplacementPostFailed(
            val request : BatteryReplacementRequest
        ) : Event()

    }


    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val session: Session,
        private val device : Device,
        private val engagement : WearItemsEngagement,
        internal val wearItemsRepository : WearItemsRepo
    ) : ViewModel(), BatteryViewModel{

        //region State
        private val mutableStateLD : MutableLiveData<State> = MutableLiveData()
        override val stateLD : LiveData<State> get() = mutableStateLD
        //endregion State

        //region Event
        private val mutableEventLD : MutableLiveData<Event?> = MutableLiveData()
        override val eventLD : LiveData<Event?> get() = mutableEventLD
        //endregion Event


        private fun clearEvent(){
            mutableEventLD.value = null
        }

        override fun loadBatteryData(vin : String) {
            setState(State.Loading)

            viewModelScope.launch(dispatcher){
                // The two fetches run one after the other, and Showing is set only after both have
                // returned.
                val restingVoltage  = wearItemsRepository.getRestingVoltage(vin)
                val batteryChange = wearItemsRepository.getBatteryReplacement(vin)
                setState(State.Showing(restingVoltage, batteryChange))
            }
        }

        override fun retryPost(request: BatteryReplacementRequest) {
            clearEvent()
            // Read before switching to Loading; otherwise the failure path would restore Loading
            // instead of the screen the user last saw. If no state was ever set, the state stays
            // Loading but the event is still emitted.
            val previousState = stateLD.value
            setState(State.Loading)

            viewModelScope.launch(dispatcher){
                val response = wearItemsRepository.updateReplaced(request)

                // A null successful value counts as failure, and the event carries the same
                // request so a retry dialog can hand it back to retryPost.
                if(response.valueIfSuccessful == null){
                    previousState?.let { setState(it) }
                    setEvent(Event.BatteryReplacementPostFailed(request))
                }else{
                    // On success the whole screen is reloaded from the repository rather than
                    // patched locally.
                    loadBatteryData(request.vehicleVin)
                }
            }
        }

        override fun userCancelledRetryDialog() {
            clearEvent()
        }

        override fun updateBattery(vin : String, date : LocalDate) {
            // Returns without reporting or posting anything unless data is already showing,
            // because the resulting state is built from the current Showing one.
            val state = requireShowingState() ?: return

            engagement.reportedBatteryReplacementDate(date)

            val request = BatteryReplacementRequest(
                userId = session.getUserId(),
                vehicleVin = vin,
                deviceUniqueId = device.uniqueId,
                reportedAt = Instant.now(),
                replacedAt = date
            )

            setState(State.Loading)

            viewModelScope.launch(dispatcher){
                val response = wearItemsRepository.updateReplaced(request)
                handleUpdateDateResponse(state, response)
            }
        }

        internal fun handleUpdateDateResponse(
            previousState : State.Showing,
            response : WearItemsResponse<BatteryReplacement>
        ) {
            // Only the replacement part changes: Showing(v, r1) with response r2 becomes
            // Showing(v, r2), even when r2 is a failure.
            setState(previousState.withNewReplacement(response))
        }

        private fun State.Showing.withNewReplacement(
            replaced: WearItemsResponse<BatteryReplacement>
        ) = copy(
            replacement = replaced
        )

        private fun requireShowingState() =
            stateLD.value as? State.Showing

        internal fun setState( state : State){
            mutableStateLD.value = state
        }

        internal fun setEvent( event : Event){
            mutableEventLD.value = event
        }

    }

}

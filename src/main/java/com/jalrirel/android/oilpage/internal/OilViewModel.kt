/*
 * Drives an oil-change screen by loading a vehicle's recommended interval, predicted mileage and
 * last oil replacement, then publishing the result as a State through LiveData. Impl runs the
 * repository calls in viewModelScope on the injected dispatcher. When the unit is KILOMETERS, it
 * scales repository values by 1.60934 for display and scales entered values by 0.621371 for
 * requests. Recording a change needs an earlier NoOilData or OilReplacementLoaded state, because
 * it reuses that state's interval, and it reloads afterwards. A failed post raises
 * OilReplacementPostFailed carrying the request, which retryPost resends and
 * userCancelledRetryDialog clears.
 */
package com.jalrirel.android.oilpage.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.mileage.MileageRepository
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.internal.repository.oil.OilRepo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.time.Instant

interface OilViewModel {

    /**
     * Every number in NoOilData and OilReplacementLoaded is already converted to the display unit
     * named by unitString.
     */
    sealed class State {
        data class NoOilData(val recommendedOilChangeInterval: Int, val unitString: String) : State()
        data class OilReplacementLoaded(val recommendedOilChangeInterval: Int, val nextOilChangeDueAt: Int, val currentMileage: Int, val unitString: String) : State()
        object ErrorLoadingOilReplacement : State()
        object Loading : State()
    }

    sealed class Event {
        /**
         * Keeps the exact request that failed, so a retry can resend it unchanged, including its
         * original timestamp.
         */
        data class OilReplacementPostFailed(val request: OilReplacementRequest) : Event()
    }

    val stateLD: LiveData<State>

    /**
     * Holds the last event until it is cleared, and clearing sets null, so observers receive null
     * after a retry or a cancel.
     */
    val eventLD: LiveData<Event>

    fun loadOilData(vin: String, vehicleId: Int)

    fun oilUpdated(vin: String, vehicleId: Int, mileageReplaced: Int)

    fun retryPost(vin: String, vehicleId: Int, request: OilReplacementRequest)

    fun userCancelledRetryDialog()

    class Impl(private val dispatcher: CoroutineDispatcher,
               private val session: Session,
               private val device: Device,
               private val oilRepo: OilRepo,
               private val mileageRepo: MileageRepository,
               private val vehicleRepository: VehicleRepository,
               private val engagement: WearItemsEngagement,
               private val mileageUnit: MileageFormatter.Unit): ViewModel(), OilViewModel {

        private val mutableStateLD = MutableLiveData<State>()
        override val stateLD: LiveData<State> get() = mutableStateLD

        private val mutableEventLD = MutableLiveData<Event>()
        override val eventLD: LiveData<Event> get() = mutableEventLD

        private fun setEvent(event: Event) {
            mutableEventLD.value = event
        }

        private fun setState(state: State) {
            mutableStateLD.value = state
        }

        private fun clearEvent() {
            mutableEventLD.value = null
        }

        // Returns early with ErrorLoadingOilReplacement if the vehicle or the predicted mileage is
        // missing, so the oil request is only made once both exist.
        override fun loadOilData(vin: String, vehicleId: Int) {
            setState(State.Loading)

            viewModelScope.launch(dispatcher) {

                val selectedVehicle =
                    vehicleRepository.getVehicleById(vehicleId).getPayloadIfSuccessful()

                if (selectedVehicle == null) {
                    setState(State.ErrorLoadingOilReplacement)
                    return@launch
                }

                // A failed mileage call and a successful one with no optionalValue both give null
                // here.
                val currentMileage = mileageRepo.getPredictedMileage(vehicleId).getValueIfSuccess()?.optionalValue

                if (currentMileage == null) {
                    setState(State.ErrorLoadingOilReplacement)
                    return@launch
                }

                val oilReplacementResponse = oilRepo.getOilReplacement(vin)

                when (oilReplacementResponse) {
                    is WearItemsResponse.NoData -> {
                        setState(State.NoOilData(convertToKilometers(selectedVehicle.recommendedOilChangeMiles), unitDisplayString()))
                    }
                    is WearItemsResponse.Successful -> {
                        // A Successful response without a value is shown as NoOilData, the same as
                        // NoData.
                        val oilReplacement = oilReplacementResponse.getValueIfSuccessful()
                        if (oilReplacement == null) {
                            setState(State.NoOilData(convertToKilometers(selectedVehicle.recommendedOilChangeMiles), unitDisplayString()))
                        } else {
                            setState(State.OilReplacementLoaded(
                                convertToKilometers(selectedVehicle.recommendedOilChangeMiles),
                                convertToKilometers(oilReplacement.nextReplacementExpectedMiles),
                                convertToKilometers(currentMileage),
                                unitDisplayString()))
                        }
                    }
                    else -> {
                        // Any other response type counts as a load error.
                        setState(State.ErrorLoadingOilReplacement)
                    }
                }
            }
        }

        // Converts the entered mileage back to miles for the request and the engagement report.
        override fun oilUpdated(vin: String, vehicleId: Int, mileageReplaced: Int) {
            val recommendedOilChangeInterval: Int
            val state = stateLD.value

            // The interval comes from the current state, so while Loading, after an error, or
            // before any load, the call returns without posting.
            when (state) {
                is State.NoOilData -> recommendedOilChangeInterval = state.recommendedOilChangeInterval
                is State.OilReplacementLoaded -> recommendedOilChangeInterval = state.recommendedOilChangeInterval
                else -> return
            }

            // With KILOMETERS, an interval of 8046 is sent as 4999, since 8046 × 0.621371 is
            // truncated.
            val oilReplacementRequest = OilReplacementRequest(
                vin,
                session.getUserId(),
                device.getUniqueId(),
                Instant.now(),
                convertToMiles(mileageReplaced),
                convertToMiles(recommendedOilChangeInterval)
            )

            setState(State.Loading)

            // Reported before the post starts, so it is recorded whatever the post's outcome.
            engagement.reportedOilChange(vin, convertToMiles(mileageReplaced))

            viewModelScope.launch(dispatcher) {
                val response = oilRepo.createOilReplacement(oilReplacementRequest)
                val oilReplacement = response.getValueIfSuccessful()
                if (oilReplacement == null) {
                    setEvent(Event.OilReplacementPostFailed(oilReplacementRequest))
                }
                // Reloads even after a failure, so the screen refreshes while the event prompts a
                // retry.
                loadOilData(vin, vehicleId)
            }
        }

        override fun retryPost(vin: String, vehicleId: Int, request: OilReplacementRequest) {
            // Clears the old event first, so the failure event set below is a new value for
            // observers.
            clearEvent()

            setState(State.Loading)

            viewModelScope.launch(dispatcher) {
                val response = oilRepo.createOilReplacement(request)
                val oilReplacement = response.getValueIfSuccessful()
                // On failure no reload runs, so stateLD stays Loading until another call changes
                // it.
                if (oilReplacement == null) {
                    setEvent(Event.OilReplacementPostFailed(request))
                } else {
                    loadOilData(vin, vehicleId)
                }
            }
        }

        override fun userCancelledRetryDialog() {
            clearEvent()
        }

        // Any unit other than KILOMETERS is labelled as miles.
        private fun unitDisplayString() = when (mileageUnit) {
            MileageFormatter.Unit.KILOMETERS -> "Kilometers"
            else -> "Miles"
        }

        private fun convertToKilometers(baseValue: Int) = when (mileageUnit) {
            // Truncates toward zero, so 5000 becomes 8046 (from 8046.7).
            MileageFormatter.Unit.KILOMETERS -> (baseValue * 1.60934).toInt()
            else -> baseValue
        }

        private fun convertToMiles(baseValue: Int) = when (mileageUnit) {
            // Truncates as well, so converting 8046 back gives 4999, not 5000.
            MileageFormatter.Unit.KILOMETERS -> (baseValue * 0.621371).toInt()
            else -> baseValue
        }
    }
}

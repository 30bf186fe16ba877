/*
 * Drives an oil-change screen: it loads the selected vehicle's oil replacement record when created
 * and on retry, and posts a new record when the user enters values. Each repository response is
 * turned into a published state. Every operation runs in a coroutine started by launch. It first
 * sets Loading, then resolves the selected vehicle and calls the wear-items repository. A save
 * stores the prior state first, so a failed save can restore it and emit an event instead of
 * replacing the screen with an error state.
 */
package com.jalrirel.android.wearitems.ui.oil.viewmodels

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.models.OilReplacement
import io.reactivex.rxjava3.core.Flowable
import java.time.Instant

class DefaultOilLegacyViewModel(private val session: Session,
                                private val device: Device,
                                private val wearItemsRepository: WearItemsRepo,
                                private val vehicleRepository: VehicleRepository,
                                private val selectedVehicle: SelectedVehicleStore) : LegacyViewModel(),
    OilViewModel, StatefulViewModel<OilViewModel.State> by StatefulViewModel(),
    EventfulViewModel<OilViewModel.Event> by EventfulViewModel() {

    /**
     * The state shown before the latest save began. It is overwritten by each save and read only
     * when a save fails.
     */
    private var stateBeforeSave: OilViewModel.State? = null

    init {
        launch {
            loadOilReplacement()
        }
    }

    override fun enteredMileage(mileageValue: Int, interval: Int) {
        launch {
            // Captured before Loading replaces it, so a failed save can put this back.
            stateBeforeSave = currentState
            setState(OilViewModel.State.Loading)
            attemptUpdateOilReplacement(mileageValue, interval)
        }
    }

    override fun updatedInterval(intervalValue: Int) {
        // Copied into a local so the type check below can smart-cast it.
        val currentState = currentState

        // Interval changes are ignored unless a record is showing, because the last change mileage
        // can only be derived from that record.
        if (currentState is OilViewModel.State.Showing) {
            val currentOilReplacement = currentState.oilReplacement
            // Mileage of the last change, derived from the expected next change and its interval
            val mileageReplacedAt: Int = currentOilReplacement.nextReplacementExpectedMiles -
                    currentOilReplacement.mileageInterval

            launch {
                stateBeforeSave = currentState
                setState(OilViewModel.State.Loading)
                // For example, a next change expected at 35000 with a 5000 interval resends 30000
                // as the last change mileage, together with the new interval.
                attemptUpdateOilReplacement(mileageReplacedAt, intervalValue)
            }
        }
    }

    override fun retryLoad() {
        launch {
            loadOilReplacement()
        }
    }

    private suspend fun loadOilReplacement() {
        setState(OilViewModel.State.Loading)

        val vehicle = requireSelectedVehicle()

        val response = wearItemsRepository.getOilReplacement(vehicle.vin)
        handleResponse(response, isFromUpdate = false)
    }

    /**
     * The VIN comes from the currently selected vehicle. The response is handled as an update, so
     * an error restores the saved state instead of showing NetworkError.
     */
    private suspend fun attemptUpdateOilReplacement(mileageReplacedAt: Int, intervalValue: Int) {
        val request = getOilReplacementRequest(session,
                requireSelectedVehicle().vin,
                mileageReplacedAt,
                intervalValue)
        val response = wearItemsRepository.createOilReplacement(request)

        handleResponse(response, isFromUpdate = true)
    }

    /**
     * The vehicle is resolved again to supply recommendedOilChangeMiles. A successful response
     * shows the payload alongside that value, and NoData shows only the value.
     */
    private suspend fun handleResponse(response: WearItemsResponse<OilReplacement>,
                               isFromUpdate: Boolean) {
        val vehicle = requireSelectedVehicle()

        when (response) {
            is WearItemsResponse.Successful -> {
                setAsCurrentState(OilViewModel.State.Showing(
                    vehicle.recommendedOilChangeMiles,
                    response.payload
                ))
            }

            is WearItemsResponse.NoData -> {
                setAsCurrentState(OilViewModel.State.NoData(
                    vehicle.recommendedOilChangeMiles
                ))
            }

            is WearItemsResponse.RepoError -> {
                // A failed save restores the earlier screen if one was captured, then reports the
                // failure as a one-off event. A failed load replaces the screen with NetworkError.
                if (isFromUpdate) {
                    stateBeforeSave?.let { setAsCurrentState(it) }
                    emitEvent(OilViewModel.Event.NetworkErrorWhileSaving)
                } else {
                    setAsCurrentState(OilViewModel.State.NetworkError)
                }
            }
        }
    }

    /**
     * Resolves the vehicle through the selected-vehicle store and the vehicle repository. If
     * neither yields a vehicle, it throws instead of returning null.
     */
    private suspend fun requireSelectedVehicle(): Vehicle {
        return selectedVehicle.loadSelectedVehicle(vehicleRepository)
            ?: throw IllegalStateException("No vehicle available!!")
    }

    private fun getOilReplacementRequest(session: Session,
                                         vin: String,
                                         mileageReplacedAt: Int,
                                         mileageInterval: Int): OilReplacementRequest {
        // The request carries the current time, the user id from the session and this device's
        // unique id. The argument order follows the OilReplacementRequest constructor.
        return OilReplacementRequest(
            vin,
            session.getUserId(),
            device.uniqueId,
            Instant.now(),
            mileageReplacedAt,
            mileageInterval
        )
    }

    private fun setAsCurrentState(state: OilViewModel.State) {
        setState(state)
    }
}

/*
 * Drives the oil-change screen by loading the selected vehicle's oil replacement record, saving a
 * new replacement or a changed interval, and turning each repository response into a screen state.
 * Loading starts on construction and again on retry. Both save paths copy the current state into
 * stateBeforeSaving before switching to Loading, so a failed save can restore it. Every response
 * goes through handleResponse, which pairs the payload with the vehicle's recommended oil change
 * mileage.
 */
package com.jalrirel.android.wearitems.ui.oil.viewmodels

import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.Session
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.models.OilReplacement
import java.time.Instant

class DefaultOilViewModel(
    private val session: Session,
    private val wearItemsRepository: WearItemsRepo,
    private val selectedVehicle: SelectedVehicle
) : OilViewModel, StatefulViewModel<OilViewModel.State> by StatefulViewModel(),
    EventfulViewModel<OilViewModel.Event> by EventfulViewModel(),
    ViewModel() {

    /**
     * Snapshot taken just before each save. It is read only when that save fails and is
     * overwritten by the next save.
     */
    private var stateBeforeSaving: OilViewModel.State? = null

    init {
        launch {
            loadOilReplacement()
        }
    }

    override fun enteredMileage(mileage: Int, interval: Int) {
        launch {
            // This must be captured before Loading is set, otherwise a failed save could only
            // restore Loading.
            stateBeforeSaving = currentState
            setAsCurrentState(OilViewModel.State.Loading)
            attemptUpdateOilReplacement(mileage, interval)
        }
    }

    private suspend fun attemptUpdateOilReplacement(mileage: Int, interval: Int) {
        val vehicle = requireSelectedVehicle()
        val request = getOilReplacementRequest(
            session = session,
            vin = vehicle.vin,
            mileage = mileage,
            interval = interval
        )
        val response =
            wearItemsRepository.createOilReplacement(apiRequest = request)

        // Passing true makes a repo error restore the earlier state rather than replace the screen
        // with NetworkError.
        handleResponse(response, true)
    }

    private fun getOilReplacementRequest(
        session: Session,
        vin: String,
        mileage: Int,
        interval: Int
    ): OilReplacementRequest {
        // The replacement date is always the moment the request is built. Only the mileage and
        // interval come from the caller.
        return OilReplacementRequest(
            vin = vin,
            userId = session.userId,
            deviceId = session.deviceUniqueId,
            dateReplaced = Instant.now(),
            mileageReplaced = mileage,
            mileageInterval = interval
        )
    }

    override fun updatedInterval(interval: Int) {
        val currentState = currentState
        // Only a shown record can be edited. In Loading, NoData or NetworkError the call does
        // nothing.
        if (currentState !is OilViewModel.State.Showing) return
        val oilReplacement = currentState.oilReplacement

        // Recovers the mileage at the last change. For example, next expected 8000 with interval
        // 5000 gives 3000, which is re-sent with the new interval.
        val mileageReplaced =
            oilReplacement.nextReplacementExpectedMiles - oilReplacement.mileageInterval

        launch {
            stateBeforeSaving = currentState
            setAsCurrentState(OilViewModel.State.Loading)
            attemptUpdateOilReplacement(
                mileage = mileageReplaced,
                interval = interval
            )
        }
    }

    override fun retryLoad() {
        launch {
            loadOilReplacement()
        }
    }

    private suspend fun handleResponse(
        response: WearItemsResponse<OilReplacement>,
        isSaving: Boolean
    ) {
        val vehicle: Vehicle = requireSelectedVehicle()
        if (response is WearItemsResponse.Successful) {
            val oilReplacement = response.payload
            setAsCurrentState(
                OilViewModel.State.Showing(
                    replacementSuggestion = vehicle.recommendedOilChangeMiles,
                    oilReplacement = oilReplacement
                )
            )
        } else if (response is WearItemsResponse.NoData) {
            setAsCurrentState(
                OilViewModel.State.NoData(
                    replacementSuggestion = vehicle.recommendedOilChangeMiles
                )
            )
        } else if (response is WearItemsResponse.RepoError) {
            // While saving, a repo error is sent as a one-off event and the state returns to
            // what it was before saving; on load it becomes the state.
            if (isSaving) {
                emitEvent(OilViewModel.Event.NetworkErrorWhileSaving)
                val previousState = stateBeforeSaving
                // If there is no snapshot, or the save began while still Loading, this falls back
                // to NetworkError so the screen does not stay on Loading.
                if (previousState != null && previousState !is OilViewModel.State.Loading) {
                    setAsCurrentState(previousState)
                } else {
                    setAsCurrentState(OilViewModel.State.NetworkError)
                }
            } else {
                setAsCurrentState(OilViewModel.State.NetworkError)
            }
        }
    }

    private suspend fun loadOilReplacement() {
        // Loading is set before the vehicle lookup and the request, so a retry shows Loading even
        // if it then fails.
        setAsCurrentState(OilViewModel.State.Loading)
        val vin = requireSelectedVehicle().vin
        val response =
            wearItemsRepository.getOilReplacement(
                vin = vin
            )
        handleResponse(response, false)
    }

    private suspend fun requireSelectedVehicle(): Vehicle {
        // Throws instead of setting a state when no vehicle is selected. A load has already set
        // Loading by then, and that state remains.
        return selectedVehicle.getSelectedVehicle() ?: throw IllegalStateException(
            "No vehicle available!!"
        )
    }

    private fun setAsCurrentState(state: OilViewModel.State) {
        setState(state)
    }
}

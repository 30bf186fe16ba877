/*
 * Loads one pull event by the id in config and exposes it as a screen state, starting at Loading
 * and ending in either Showing or NetworkError. load fetches the event, then its freeze frames,
 * premium status and mileage unit, and assembles them into State.Showing. The init block,
 * retryLoad and returnedFromPremiumPopupPage all run the same load in a coroutine, so each call
 * restarts from Loading and replaces the previous state. Premium details are built only when the
 * cached features do not switch premium off.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.features.Features
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.freezeframes.models.FreezeFrame
import com.jalrirel.android.freezeframes.repository.FreezeFramesRepository
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.android.pulleventapi.models.OpenLoopState
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.pulleventapi.models.SecondaryAirState
import com.jalrirel.android.settings.data.stores.MileageUnitStore
import com.jalrirel.android.utils.MileageFormatter

class AdvancedDataViewModel(
    private val billing: AppBilling,
    private val config: AdvancedDataConfig,
    private val pullEventsRepository: PullEventRepository,
    private val mileageUnitStore: MileageUnitStore,
    private val freezeFramesRepository: FreezeFramesRepository,
    private val featuresRepository: FeaturesRepository
) :
    ViewModel(),
    StatefulViewModel<AdvancedDataViewModel.State> by StatefulViewModel() {

    /**
     * Reads the cache on every access, so each load sees the current cached features rather than a
     * value captured at construction.
     */
    private val features: Features
        get() = featuresRepository.getCachedFeatures()

    init {
        launch {
            load()
        }
    }

    /**
     * When premium is off, the event's emissions results are dropped entirely; otherwise they are
     * carried together with the user's billing status.
     */
    private suspend fun getPremiumState(event: PullEvent): State.Showing.PremiumState {
        return if (features.isPremiumOff()) {
            State.Showing.PremiumState.PremiumUnsupported
        } else {
            State.Showing.PremiumState.PremiumSupported(
                status = billing.getUserPremiumStatus(),
                emissionsResults = event.emissionsTestResults
            )
        }
    }

    private suspend fun getStateFromPullEvent(event: PullEvent): State.Showing {
        // A response with no value also leaves freezeFrames null, the same outcome as an empty
        // list.
        val ffResponse = freezeFramesRepository.getFreezeFramesForPullEvent(event.id)
        // An empty list of freeze frames is treated as having none
        val ff = ffResponse.value?.takeIf { it.isNotEmpty() }
        return State.Showing(
            openLoopState = event.loopStatus,
            secondaryAirState = event.secondaryAirStatus,
            freezeFrames = ff,
            premiumState = getPremiumState(event),
            mileageUnit = mileageUnitStore.getCurrentValueOrDefault()
        )
    }

    /**
     * After Loading, only a successful or an error response changes the state; a response that is
     * neither leaves the screen on Loading.
     */
    private suspend fun load() {
        setState(State.Loading)
        val response = pullEventsRepository.getPullEvent(config.pullEventId)
        if (response.isSuccessful()) {
            setState(getStateFromPullEvent((response as PullEventRepoResponse.Successful).payload as PullEvent))
        }
        if (response.isError()) {
            val exception = (response as PullEventRepoResponse.Error).exception
            // The when has only an else branch, so every exception type ends in NetworkError.
            when(exception) {
                else ->
                    setState(State.NetworkError)
            }
        }
    }

    fun retryLoad() {
        launch {
            load()
        }
    }

    /**
     * Reloading queries billing again, so the Showing state reflects the premium status as it
     * stands after the popup.
     */
    fun returnedFromPremiumPopupPage() {
        launch {
            load()
        }
    }

    sealed class State {
        object Loading : State()

        object NetworkError : State()

        /**
         * A null field here means the event or the freeze-frame lookup supplied no value for it.
         */
        data class Showing(
            val openLoopState: OpenLoopState?,
            val secondaryAirState: SecondaryAirState?,
            val freezeFrames: List<FreezeFrame>?,
            val premiumState: PremiumState,
            val mileageUnit: MileageFormatter.Unit
        ) : State() {

            sealed class PremiumState {
                object PremiumUnsupported : PremiumState()

                class PremiumSupported(
                    val status: UserPremiumStatus,
                    val emissionsResults: List<EmissionsResult>?
                ) : PremiumState()
            }
        }
    }
}

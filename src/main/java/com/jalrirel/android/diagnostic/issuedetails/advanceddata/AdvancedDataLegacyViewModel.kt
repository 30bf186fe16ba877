/*
 * Loads one pull event by the configured id and turns it into a screen state holding loop and
 * secondary-air statuses, freeze frames, premium data and the mileage unit. Construction, retry
 * and return from the premium popup all run the same load. Each load first publishes Loading, then
 * either Showing or NetworkError. Freeze frames, premium data and the mileage unit are fetched
 * only after the pull event request succeeds.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import android.content.Context

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.doesUserSupportPremium
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.android.pulleventapi.models.OpenLoopState
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.pulleventapi.models.SecondaryAirState
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageUnitStore

import io.reactivex.rxjava3.core.Flowable

class AdvancedDataLegacyViewModel(
    private val applicationContext: Context,
    private val billing: AppBilling,
    private val config: AdvancedDataConfig,
    private val pullEventsRepository: PullEventRepository,
    private val mileageUnitStore: MileageUnitStore,
    private val freezeFramesRepository: FreezeFramesRepository
) : LegacyViewModel(), StatefulViewModel<AdvancedDataLegacyViewModel.State> by StatefulViewModel() {
    sealed class State {
        object Loading : State()
        object NetworkError : State()
        data class Showing(
            val openLoopState: OpenLoopState?, val secondaryAirState: SecondaryAirState?,
            val freezeFrames: List<FreezeFrame>?, val premiumState: PremiumState,
            val mileageUnit: MileageFormatter.Unit
        ) : State() {
            /**
             * Emissions results travel only inside PremiumSupported, so a user without premium
             * support never receives them in the state.
             */
            sealed class PremiumState {
                object PremiumUnsupported : PremiumState()
                class PremiumSupported(
                    val status: UserPremiumStatus,
                    val emissionsResults: List<EmissionsResult>?
                ) : PremiumState()
            }
        }

    }

    init {
        // Loading starts as soon as the view model is built, so observers see Loading first.
        launch { load() }
    }

    /**
     * Returns PremiumUnsupported without asking billing for a status when premium is unsupported.
     * Otherwise it fetches the status and attaches the event's emissions results, which may be
     * null.
     */
    private suspend fun getPremiumState(pullEvent: PullEvent): State.Showing.PremiumState =
        when {
            !billing.doesUserSupportPremium(applicationContext) -> State.Showing.PremiumState.PremiumUnsupported

            else -> {
                val premiumStatus = billing.getUserPremiumStatus()
                State.Showing.PremiumState.PremiumSupported(premiumStatus, pullEvent.emissionsTestResults)
            }
        }


    private suspend fun getStateFromPullEvent(pullEvent: PullEvent): State.Showing {
        // Both a failed lookup and an empty list become null, so Showing.freezeFrames is either
        // null or non-empty.
        val freezeFrames = freezeFramesRepository.getFreezeFramesForPullEvent(pullEvent.id)
            .valueIfSuccess?.takeIf { it.isNotEmpty() }

        return State.Showing(
            openLoopState = pullEvent.loopStatus,
            secondaryAirState = pullEvent.secondaryAirStatus,
            freezeFrames = freezeFrames,
            premiumState = getPremiumState(pullEvent),
            mileageUnit = mileageUnitStore.getMileageUnit()
        )
    }

    private suspend fun load() {
        setState(State.Loading)
        val pullEventRes = pullEventsRepository.getPullEvent(config.pullEventId)
        // The success and error checks are independent, and each publishes its own final state.
        if (pullEventRes.isSuccessful()) {
            setState(getStateFromPullEvent(pullEventRes.payload))
        }
        if (pullEventRes.isError()) {
            pullEventRes.exception // the exception itself is not used
            setState(State.NetworkError)
        }
    }

    fun retryLoad() {
        launch { load() }
    }

    fun returnedFromPremiumPopupPage() {
        // Reloads everything so the premium status is read again after the user leaves the premium
        // page.
        launch { load() }
    }
}

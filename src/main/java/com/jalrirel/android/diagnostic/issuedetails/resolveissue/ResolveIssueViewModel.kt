/*
 * Builds the list of action buttons for the resolve-issue screen once, when the view model is
 * created, and publishes it as state. Buttons are added in a fixed order: schedule service,
 * mechanic hotline, then advanced data. Each button is included only when its own condition holds.
 * The first two depend on the cached feature flags. The advanced-data button needs a live-pull
 * config, loads that pull event and may also query its freeze frames. State is set only after
 * every lookup has finished.
 */
package com.jalrirel.android.diagnostic.issuedetails.resolveissue

import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.diagnostic.issuedetails.AdvancedDataButton
import com.jalrirel.android.diagnostic.issuedetails.ScheduleServiceButton
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.ListButton
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.MechanicHotlineButton
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.features.Features
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.freezeframes.repository.FreezeFramesRepository
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.session.Session
import com.jalrirel.android.user.getDiyLevel
import com.jalrirel.android.vehicle.SelectedVehicle

internal interface ResolveIssueViewModel : Stateful<ResolveIssueViewModel.State> {
    data class State(
        val buttons: List<ListButton>,
    )

    class Impl(
        private val session: Session,
        private val config: DiagnosticReportConfig,
        private val selectedVehicle: SelectedVehicle,
        private val pullEventRepository: PullEventRepository,
        private val freezeFramesRepository: FreezeFramesRepository,
        private val featuresRepository: FeaturesRepository,
        private val mechanicHotlineButton: MechanicHotlineButton,
    ) : ViewModel(), ResolveIssueViewModel, StatefulViewModel<State> by StatefulViewModel() {

        init {
            // The load runs in a coroutine, so this class sets no State until all three checks
            // complete.
            launch {
                val buttons = loadListItems()
                setState(State(buttons))
            }
        }

        private suspend fun loadListItems(): List<ListButton> = buildList {
            // Features are read from the repository's cached copy separately for each button
            // rather than fetched once.
            val findAMechanicButton = getScheduleServiceButton(getFeatures())
            findAMechanicButton?.let(::add)

            val callMechanicButton = getCallMechanicButton(getFeatures())
            callMechanicButton?.let(::add)

            val pullEvent = getPullEvent()
            val advancedDataButton = getAdvancedDataButton(pullEvent)
            advancedDataButton?.let(::add)
        }

        private suspend fun getAdvancedDataButton(pullEvent: PullEvent?): AdvancedDataButton? {
            // Without a pull event (any non-live config) the advanced-data button is omitted.
            if (pullEvent == null) return null
            if (!shouldShowAdvancedData(pullEvent)) return null
            return AdvancedDataButton(pullEvent.id)
        }

        private suspend fun shouldShowAdvancedData(pullEvent: PullEvent): Boolean {
            // Full-DIY users never get advanced data, even when the pull has data. The remaining
            // checks run cheapest first, so freeze frames are fetched only when no pull-event
            // field already qualifies.
            if (getDiyLevel() == DiyLevel.FULL_DIY) return false
            if (pullEvent.emissionsTestResults.isNullOrEmpty().not()) return true
            if (pullEvent.loopStatus != null) return true
            if (pullEvent.secondaryAirStatus != null) return true

            // A null value and an empty list both mean no advanced-data button.
            val freezeFrames = freezeFramesRepository
                .getFreezeFramesForPullEvent(pullEvent.id)
                .value

            return freezeFrames.isNullOrEmpty().not()
        }

        private fun getFeatures(): Features = featuresRepository.cachedFeatures

        private fun getScheduleServiceButton(features: Features): ScheduleServiceButton? {
            if (features.isFindMechanicOn.not()) return null
            // If find-mechanic is on but no vehicle is selected, this throws and aborts the whole
            // load, so no state is set.
            return ScheduleServiceButton(selectedVehicle.requireSelectedVehicleId())
        }

        private fun getCallMechanicButton(features: Features): MechanicHotlineButton? {
            // The injected hotline instance is shown unless premium is off.
            if (features.isPremiumOff) return null
            return mechanicHotlineButton
        }

        private fun getDiyLevel(): DiyLevel = session.user.getDiyLevel()

        private suspend fun getPullEvent(): PullEvent? {
            val pullId = getPullIdIfAvailable() ?: return null

            return pullEventRepository
                .getPullEvent(pullId)
                .requireValue()
        }

        private fun getPullIdIfAvailable(): Int? {
            // The safe cast yields null for every config type other than LivePull.
            val liveConfig = config as? DiagnosticReportConfig.LivePull
            return liveConfig?.pullId
        }

        private fun SelectedVehicle.requireSelectedVehicleId(): Int =
            selectedVehicleId ?: throw IllegalStateException("No vehicle selected!!")
    }
}

/*
 * Builds the action buttons offered for resolving a diagnostic issue and publishes them once as
 * State from a coroutine started at construction. loadListItems adds up to three buttons in a
 * fixed order: schedule service, call mechanic, then advanced data. The first two appear only when
 * isFindMechanicOn passes for the application context's locale. The advanced-data button first
 * needs a pull event, which is fetched only for a LivePull config. It is then shown depending on
 * the user's DIY level, the pull event's fields and, as a last resort, a freeze-frame lookup.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.content.Context
import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.ListButton
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.selectedvehiclestore.requireSelectedVehicleId
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.session.Session
import com.jalrirel.android.user.diyLevel

interface ResolveIssueViewModel : Stateful<ResolveIssueViewModel.State> {

    data class State(
        val buttons: List<ListButton>
    )

    class Impl(
        private val applicationContext: Context,
        private val session: Session,
        private val config: DiagnosticReportConfig,
        private val selectedVehicleStore: SelectedVehicleStore,
        private val pullEventRepository: PullEventRepository,
        private val freezeFramesRepository: FreezeFramesRepository,
        private val mechanicHotlineButton: MechanicHotlineButton
    ) : LegacyViewModel(), ResolveIssueViewModel, StatefulViewModel<State> by StatefulViewModel() {

        /**
         * The state is set once here; nothing in this class rebuilds it, so a later change of
         * locale, user DIY level or pull data is not reflected.
         */
        init {
            launch {
                setState(State(loadListItems()))
            }
        }

        /**
         * Builders that return null are skipped, so the list can be empty, for example with a
         * non-US locale and a config that is not LivePull.
         */
        private suspend fun loadListItems(): List<ListButton> {
            val items = mutableListOf<ListButton>()

            getScheduleServiceButton()?.let { items.add(it) }
            getCallMechanicButton()?.let { items.add(it) }

            // The pull event is fetched on every load; a null result (no pull id or an
            // unsuccessful request) removes only the advanced-data button.
            val pullEvent = getPullEvent()
            val advancedDataButton = getAdvancedDataButton(pullEvent)
            advancedDataButton?.let { items.add(it) }

            return items
        }

        /**
         * The selected vehicle id is read only after the locale check passes.
         */
        private fun getScheduleServiceButton(): ScheduleServiceButton? {
            if (!isFindMechanicOn(applicationContext)) return null

            return ScheduleServiceButton(
                selectedVehicleStore.requireSelectedVehicleId()
            )
        }

        /**
         * Shares the same locale check as getScheduleServiceButton, so the two buttons are either
         * both present or both absent.
         */
        private fun getCallMechanicButton(): MechanicHotlineButton? {
            if (!isFindMechanicOn(applicationContext)) return null

            return mechanicHotlineButton
        }

        private suspend fun getAdvancedDataButton(pullEvent: PullEvent?): AdvancedDataButton? {
            if (pullEvent == null) return null

            return if (shouldShowAdvancedData(pullEvent)) {
                AdvancedDataButton(pullEvent.id)
            } else {
                null
            }
        }

        /**
         * FULL_DIY returns before any repository call. The freeze-frame request runs only when
         * emissionsTestResults is null or empty and both statuses are null.
         */
        private suspend fun shouldShowAdvancedData(pullEvent: PullEvent): Boolean {
            if (diyLevel == DiyLevel.FULL_DIY) return false

            // Show button if pull event has emissions test results, loop status or secondary air status
            if (pullEvent.emissionsTestResults.isNullOrEmpty().not() ||
                pullEvent.loopStatus != null ||
                pullEvent.secondaryAirStatus != null
            ) {
                return true
            }

            // otherwise only show if pull event has freeze frames
            val freezeFrames = freezeFramesRepository
                .getFreezeFramesForPullEvent(pullEvent.id)
                .valueIfSuccess

            // A null or an empty freeze-frame list both hide the button.
            return !freezeFrames.isNullOrEmpty()
        }

        /**
         * Read from the session on each access rather than cached.
         */
        private val diyLevel: DiyLevel get() = session.user.diyLevel

        private suspend fun getPullEvent(): PullEvent? {
            val pullId = getPullIdIfAvailable() ?: return null

            return pullEventRepository
                .getPullEvent(pullId)
                .valueIfSuccessful
        }

        /**
         * Only a LivePull config carries a pull id; every other config type yields null.
         */
        private fun getPullIdIfAvailable(): Int? {
            return when (config) {
                is DiagnosticReportConfig.LivePull -> config.pullId
                else -> null
            }
        }

        private fun isFindMechanicOn(context: Context): Boolean {
            return context.locale.isUs()
        }

    }
}

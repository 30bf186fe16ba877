/*
 * Builds the screen state for one selected diagnostic issue: the issue itself plus an ordered list
 * of optional action buttons. Impl collects ids from the selected-issue store and, for each id,
 * loads the issue and the pull event of the configured report, works out which buttons apply, and
 * publishes the result through setState. Each button has its own gate: premium billing plus
 * commonality data, an advanced description, or a full-DIY user whose pull event carries advanced
 * data.
 */
package com.jalrirel.android.diagnostic.issuedetails.issueinformation

import android.content.Context
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.doesUserSupportPremium
import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.diagnostic.SelectedIssueIdStore
import com.jalrirel.android.diagnostic.issuedetails.AdvancedDataButton
import com.jalrirel.android.diagnostic.issuedetails.CommonalityButton
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.ListButton
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.MoreDetailsDialogButton
import com.jalrirel.android.diagnostic.liveOrHistoricalPullId
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.session.Session
import com.jalrirel.android.user.getDiyLevel
import kotlinx.coroutines.flow.collect

interface IssueInformationViewModel : Stateful<IssueInformationViewModel.State> {

    data class State(
        val issue: Issue,
        val buttons: List<ListButton>,
    )

    class Impl(
        issueIdStore: SelectedIssueIdStore,
        private val applicationContext: Context,
        private val billing: AppBilling,
        private val config: DiagnosticReportConfig,
        private val session: Session,
        private val pullEventRepository: PullEventRepository,
        private val freezeFramesRepository: FreezeFramesRepository,
    ) : LegacyViewModel(),
        IssueInformationViewModel,
        StatefulViewModel<State> by StatefulViewModel() {

        init {
            // Because collect handles one id at a time, a newly emitted id waits until the
            // previous loadState returns, so states are published in emission order.
            launch {
                issueIdStore.valueFlow
                    .collect { issueId ->
                        setState(loadState(issueId = issueId))
                    }
            }
        }

        private suspend fun getAdvancedDataButton(pullEvent: PullEvent?): AdvancedDataButton? {
            // Exits before any freeze-frame lookup, so users below full DIY never trigger that
            // repository call, even when the pull event has loop status.
            if (diyLevel != DiyLevel.FULL_DIY || pullEvent == null) return null
            if (pullEvent.hasAdvancedDataToShow()) {
                return AdvancedDataButton(pullEventId = pullEvent.id)
            }
            return null
        }

        private suspend fun getCommonalityButton(issue: Issue): CommonalityButton? {
            // Both conditions must hold; a premium user viewing an issue with null commonality
            // gets no button.
            if (billing.doesUserSupportPremium(applicationContext) && issue.commonality != null) {
                return CommonalityButton(issueId = issue.id)
            }
            return null
        }

        private fun getMoreDetailsButton(issue: Issue): MoreDetailsDialogButton? {
            if (issue.advancedDescription == null) return null
            return MoreDetailsDialogButton()
        }

        private suspend fun PullEvent.hasAdvancedDataToShow(): Boolean {
            // The cheap field checks run first; an empty emissions list counts as no data, and the
            // repository is queried only when all three checks find nothing.
            if (!emissionsTestResults.isNullOrEmpty() || loopStatus != null || secondaryAirStatus != null) {
                return true
            }
            // A failed freeze-frame fetch and an empty result both yield false.
            return !freezeFramesRepository.getFreezeFramesForPullEvent(
                pullEventId = id,
            ).valueIfSuccess.isNullOrEmpty()
        }

        /**
         * Read on each access, so every load uses the session user's level at that moment.
         */
        private val diyLevel: DiyLevel
            get() = session.user.getDiyLevel()

        private suspend fun loadListButtonItems(issue: Issue, pullEvent: PullEvent?): List<ListButton> {
            // The order is fixed as commonality, more details, advanced data; a premium user whose
            // issue has an advanced description but whose pull event is null gets only the first
            // two.
            return buildList {
                getCommonalityButton(issue)?.let { item ->
                    add(item)
                }
                getMoreDetailsButton(issue)?.let { item ->
                    add(item)
                }
                getAdvancedDataButton(pullEvent)?.let { item ->
                    add(item)
                }
            }
        }

        private suspend fun loadState(issueId: Int): State {
            val issue = requireIssueForId(issueId = issueId)
            val diagnosticReportId = config.liveOrHistoricalPullId()
            // The pull event is null when the fetch is not successful; the buttons are still built
            // and only the advanced-data button drops out.
            val pullEvent = pullEventRepository.getPullEvent(diagnosticReportId = diagnosticReportId)
                .valueIfSuccessful
            val buttons = loadListButtonItems(issue = issue, pullEvent = pullEvent)

            return State(
                issue = issue,
                buttons = buttons,
            )
        }

        private suspend fun requireIssueForId(issueId: Int): Issue {
            return pullEventRepository.getIssue(issueId).requireValue()
        }
    }
}

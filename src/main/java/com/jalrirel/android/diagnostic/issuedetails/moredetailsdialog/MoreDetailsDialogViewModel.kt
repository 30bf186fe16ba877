/*
 * Loads the currently selected issue into state and records the user's thumbs-up or thumbs-down
 * feedback on it. On creation, Impl collects issue ids from the store, and each id triggers a
 * repository fetch whose result becomes the new State. A click logs the choice, sends it to
 * Mixpanel with the issue's code and emits ShowThanksAndDismiss. Because the feedback path reads
 * currentState.issue, it relies on a state already having been set by loadIssueId.
 */
package com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog

import com.jalrirel.android.diagnostic.SelectedIssueIdStore
import com.jalrirel.android.diagnostic.trackLeftAdditionalDetailsFeedback
import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.Issue
import kotlinx.coroutines.flow.collect

interface MoreDetailsDialogViewModel : Stateful<MoreDetailsDialogViewModel.State>, Eventful<MoreDetailsDialogViewModel.Event> {
    fun thumbsUpClicked()
    fun thumbsDownClicked()

    data class State(
        val issue: Issue
    )

    sealed class Event {
        object ShowThanksAndDismiss : Event()
    }

    class Impl(
        issueIdStore: SelectedIssueIdStore,
        private val pullEventsRepository: PullEventRepository,
        private val mixpanel: Mixpanel,
        private val logger: Logger
    ) : LegacyViewModel(), MoreDetailsDialogViewModel, StatefulViewModel<State> by StatefulViewModel(), EventfulViewModel<Event> by EventfulViewModel() {
        init {
            launch {
                // Each id the store emits starts its own load, so a newer selection replaces the
                // state once its fetch finishes.
                issueIdStore.valueFlow.collect { loadIssueId(it) }
            }
        }

        private fun userGaveFeedback(helpful: Boolean) {
            // Only DTC issues carry a code; any other issue kind sends null to the tracker.
            val issueCode = (currentState.issue as? Issue.DtcIssue)?.code
            logger.i("feedback given on additional information dialog:", "helpful?", helpful)
            mixpanel.trackLeftAdditionalDetailsFeedback(issueCode, helpful)
            emitEvent(Event.ShowThanksAndDismiss)
        }

        override fun thumbsUpClicked() = userGaveFeedback(true)

        override fun thumbsDownClicked() = userGaveFeedback(false)

        internal fun loadIssueId(issueId: Int) {
            // Each call runs in its own coroutine, so overlapping loads set state in whatever
            // order their fetches complete.
            launch {
                val issue = pullEventsRepository.getIssue(issueId)
                setState(issue.requireValue().let(::State))
            }
        }
    }
}

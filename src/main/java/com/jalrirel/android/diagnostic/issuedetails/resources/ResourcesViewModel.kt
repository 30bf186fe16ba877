package com.jalrirel.android.diagnostic.issuedetails.resources

import com.jalrirel.android.diagnostic.SelectedIssueIdStore
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.Issue

/**
 * The state carries only the issue; the view works out visibility from its video and links.
 */
interface ResourcesViewModel : Stateful<ResourcesViewModel.State> {
    data class State(
            val issue: Issue
    )

    class Impl(
            store: SelectedIssueIdStore,
            private val pullEventsRepository: PullEventRepository
    ) : LegacyViewModel(), ResourcesViewModel,
            StatefulViewModel<State> by StatefulViewModel() {

        @Volatile
        private var requestedIssueId: Int? = null

        init {
            launch {
                // Every id the store emits starts a separate launch that loads that issue and then
                // replaces the state, unless a newer id has been requested meanwhile.
                store.valueFlow.collect { loadIssue(it) }
            }
        }

        private fun loadIssue(issueId: Int) {
            requestedIssueId = issueId
            launch {
                val issue = pullEventsRepository.getIssue(issueId).requireValue()
                if (requestedIssueId == issueId) setState(State(issue))
            }
        }
    }
}

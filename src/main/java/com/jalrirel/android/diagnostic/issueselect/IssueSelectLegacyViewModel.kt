/*
 * Loads the issues for a diagnostic report, from a live pull event or from a past problem
 * depending on the config, and exposes them as a state plus one-shot events. Loading starts on
 * construction and again on each retryLoad call. Every attempt first sets Loading. It then either
 * sets WithIssues and emits events, or emits an error event and leaves the state at Loading.
 */
package com.jalrirel.android.diagnostic.issueselect

import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.Issue

class IssueSelectLegacyViewModel(
    private val config: DiagnosticReportConfig,
    private val pullEventRepository: PullEventRepository,
) : LegacyViewModel(),
    StatefulViewModel<IssueSelectLegacyViewModel.State> by StatefulViewModel(),
    EventfulViewModel<IssueSelectLegacyViewModel.Event> by EventfulViewModel() {

    sealed class State {
        object Loading : State()
        data class WithIssues(val issues: List<Issue>) : State()
    }

    sealed class Event {
        object ErrorRetrievingIssues : Event()
        object CheckForContextDialog : Event()
        object CodesRemainAfterClear : Event()
    }

    init {
        launch {
            attemptLoadData()
        }
    }

    private suspend fun attemptLoadData() {
        setState(State.Loading)
        // A failed repository result turns into null here, so the error event is emitted and no
        // issue state is set.
        retrieveIssues()?.let {
            handleIssues(it)
        } ?: emitEvent(Event.ErrorRetrievingIssues)
    }

    private suspend fun getHistoricalIssues(problemId: Int): List<Issue>? =
        pullEventRepository.getIssuesForProblem(problemId).getValueIfSuccessful()

    private suspend fun getLiveIssues(pullId: Int): List<Issue>? =
        pullEventRepository.getPullEvent(pullId).getValueIfSuccessful()?.issues

    private fun handleIssues(issues: List<Issue>) {
        setState(State.WithIssues(issues))
        // The order is fixed: the state already holds the issues, CodesRemainAfterClear comes
        // before CheckForContextDialog, and the latter is emitted every time.
        if (shouldShowCodesRemainAfterClear()) {
            emitEvent(Event.CodesRemainAfterClear)
        }
        emitEvent(Event.CheckForContextDialog)
    }

    /**
     * As an expression with no else branch, this when compiles only because these two config types
     * cover every case.
     */
    private suspend fun retrieveIssues(): List<Issue>? = when (config) {
        is DiagnosticReportConfig.LivePull -> getLiveIssues(config.pullId)
        is DiagnosticReportConfig.Problem -> getHistoricalIssues(config.problemId)
    }

    /**
     * A Problem config always gives false; a LivePull config gives its own codesRemainAfterClear
     * flag.
     */
    private fun shouldShowCodesRemainAfterClear(): Boolean =
        (config as? DiagnosticReportConfig.LivePull)?.codesRemainAfterClear ?: false

    fun retryLoad() {
        launch {
            attemptLoadData()
        }
    }
}

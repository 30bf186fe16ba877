/*
 * Loads the issues for one diagnostic report and turns the outcome into a screen state plus
 * one-off events. Construction and retryLoad both run the same sequence: publish Loading, fetch
 * issues from a live pull or from a past problem depending on the config, then either report an
 * error or publish the issues. On success, events follow the state in a fixed order: an optional
 * codes-remain notice, an optional gas cap notice, then always the context-dialog check.
 */
package com.jalrirel.android.diagnostic.issueselect

import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.diagnostic.getGasCapDtc
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.Issue

class IssueSelectViewModel(
    private val config: DiagnosticReportConfig,
    private val featuresRepository: FeaturesRepository,
    private val pullEventRepository: PullEventRepository
) : ViewModel(), StatefulViewModel<IssueSelectViewModel.State> by StatefulViewModel(),
    EventfulViewModel<IssueSelectViewModel.Event> by EventfulViewModel() {

    /**
     * Loading starts as soon as the view model is built, so the view needs no call to trigger the
     * first load.
     */
    init {
        launch {
            attemptLoadData()
        }
    }

    sealed class Event {
        data class GasCapIssueFound(val issueDescription: String) : Event()
        object CodesRemainAfterClear : Event()
        object CheckForContextDialog : Event()
        object ErrorRetrievingIssues : Event()
    }

    sealed class State {
        data class WithIssues(
            val issues: List<Issue>,
            val showCodes: Boolean
        ) : State()

        object Loading : State()
    }

    /**
     * As a getter this reads the cached features each time a state is built, so a retry picks up a
     * changed flag.
     */
    private val shouldShowCodes
        get() = featuresRepository.cachedFeatures.showCodes

    private fun shouldShowCodesRemainAfterClear(): Boolean {
        // Only a live pull carries the codes-remain flag; a Problem config always yields false
        // here.
        return when (val config = config) {
            is DiagnosticReportConfig.LivePull -> config.codesRemainAfterClear
            else -> false
        }
    }

    private fun checkForGasCapIssue(issues: List<Issue>) {
        val gasCapDtc = issues.getGasCapDtc()
        if (gasCapDtc != null) {
            // A missing simple description is sent as an empty string rather than skipping the
            // event.
            emitEvent(Event.GasCapIssueFound(gasCapDtc.simpleDescription.orEmpty()))
        }
    }

    private suspend fun getLiveIssues(pullId: Int): List<Issue>? {
        // A failed request and a missing issues list both come back as null, which attemptLoadData
        // treats as an error.
        return pullEventRepository.getPullEvent(pullId).valueIfSuccessful?.issues
    }

    private suspend fun getHistoricalIssues(problemId: Int): List<Issue>? {
        return pullEventRepository.getIssuesForProblem(problemId).valueIfSuccessful
    }

    private fun handleIssues(issues: List<Issue>) {
        setState(
            State.WithIssues(
                issues = issues,
                showCodes = shouldShowCodes
            )
        )

        // Events are emitted only after the new state is set, so handlers see the issues already
        // in place.
        if (shouldShowCodesRemainAfterClear()) {
            emitEvent(Event.CodesRemainAfterClear)
        }

        checkForGasCapIssue(issues)
        emitEvent(Event.CheckForContextDialog)
    }

    private suspend fun retrieveIssues() = when (val config = config) {
        is DiagnosticReportConfig.LivePull -> getLiveIssues(config.pullId)
        is DiagnosticReportConfig.Problem -> getHistoricalIssues(config.problemId)
    }

    private suspend fun attemptLoadData() {
        // On failure nothing replaces this, so the state stays Loading and only the error event
        // informs the view.
        setState(State.Loading)
        val issues = retrieveIssues()
        if (issues == null) {
            emitEvent(Event.ErrorRetrievingIssues)
        } else {
            handleIssues(issues)
        }
    }

    /**
     * Repeats the full load, including Loading and all success events, so a retry can emit the gas
     * cap and dialog events again.
     */
    fun retryLoad() {
        launch {
            attemptLoadData()
        }
    }

}

/*
 * Drives a flowchart one question at a time. A client tracks the current question and the answers
 * given. Each answer either moves the state to the next question, moves it to a resolution that
 * lists all answers, or emits a one-off event that opens the dash light library. Engagement
 * tracking is reported before each state change, and before the client records an answer.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui

import android.content.Context
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.diagnosticflowchart.internal.FlowchartEngagement
import com.jalrirel.android.diagnosticflowchart.internal.data.Answer
import com.jalrirel.android.diagnosticflowchart.internal.data.FlowchartClient
import com.jalrirel.android.diagnosticflowchart.internal.data.Question
import java.util.Locale

internal class DiagnosticFlowchartLegacyViewModel(
    applicationContext: Context, private val engagement: FlowchartEngagement
) : LegacyViewModel(), StatefulViewModel<DiagnosticFlowchartLegacyViewModel.State> by StatefulViewModel(),
    EventfulViewModel<DiagnosticFlowchartLegacyViewModel.Event> by EventfulViewModel() {

    /**
     * Created per view model, so the answers given last only as long as this instance.
     */
    private val client = FlowchartClient(applicationContext)

    init {
        // Places the first question in state during construction, before any answer is selected.
        showCurrentQuestion()
    }

    /**
     * True once the given answers include both phrases, compared in lowercase. For example,
     * answers "Looks Like" and "Warning Light On" match in any order and alongside other answers.
     */
    private fun shouldSendDashLightLibraryEvent(client: FlowchartClient): Boolean {
        return client.allAnswersGiven
            .map { it.name.lowercase(Locale.getDefault()) } // Case insensitive
            .containsAll(listOf("looks like", "warning light on"))
    }

    sealed class Event {
        object GoToDashLightLibraryEvent : Event()
    }

    sealed class State {
        data class WithQuestion(val question: Question) : State()
        data class WithResolution(val allAnswers: List<Answer>) : State()
    }

    private fun showCurrentQuestion() {
        engagement.sawQuestionPage(client)
        setState(client.currentQuestion.toQuestionState())
    }

    private fun showResolutionPage() {
        engagement.sawResolutionPage(client)
        setState(client.allAnswersGiven.toResolutionState())
    }

    /**
     * Engagement sees the selection before the client records it. The dash light check runs before
     * the completion check, so a finished flowchart that contains both phrases emits the event
     * instead of showing the resolution.
     */
    fun answerSelected(answer: Answer) {
        engagement.madeSelection(answer, client)
        client.reportAnswer(answer)
        if (shouldSendDashLightLibraryEvent(client)) {
            emitEvent(Event.GoToDashLightLibraryEvent)
        } else if (client.isFlowchartComplete()) {
            showResolutionPage()
        } else {
            showCurrentQuestion()
        }
    }

    private fun Question.toQuestionState() = State.WithQuestion(this)
    private fun List<Answer>.toResolutionState() = State.WithResolution(this)
}

/*
 * Drives the diagnostic flowchart screen. It holds a FlowchartClient that tracks the current
 * question and the answers given, and it publishes either a question state or a resolution state
 * through the stateful delegate. Construction immediately shows the current question. Each
 * selected answer is logged and reported to the client, and then one next step is chosen: a
 * one-off event to the dash light library, the resolution page once the flowchart is complete, or
 * the next question. Every page shown is also reported to engagement analytics.
 */
package com.jalrirel.android.diagnosticflowchart.internal.ui

import android.content.Context
import com.jalrirel.android.diagnosticflowchart.internal.FlowchartEngagement
import com.jalrirel.android.diagnosticflowchart.internal.data.Answer
import com.jalrirel.android.diagnosticflowchart.internal.data.FlowchartClient
import com.jalrirel.android.diagnosticflowchart.internal.data.Question
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import java.util.Locale

class DiagnosticFlowchartViewModel(applicationContext: Context,
                                   private val engagement: FlowchartEngagement)
    : ViewModel()
    , StatefulViewModel<DiagnosticFlowchartViewModel.State> by StatefulViewModel()
    , EventfulViewModel<DiagnosticFlowchartViewModel.GoToDashLightLibraryEvent> by EventfulViewModel() {

    val client: FlowchartClient = FlowchartClient(applicationContext)

    object GoToDashLightLibraryEvent

    sealed class State {
        data class WithQuestion(val question: Question): State()
        data class WithResolution(val allAnswers: List<Answer>): State()
    }

    init {
        showCurrentQuestion()
    }

    fun answerSelected(answer: Answer) {
        // Analytics
        engagement.madeSelection(answer, client)

        // Reported before any of the checks below, so allAnswersGiven and isFlowchartComplete
        // already include this answer.
        client.reportAnswer(answer)

        // The dash light check runs before the completeness check, so a matching answer set
        // navigates away even when the flowchart is finished.
        if (shouldSendDashLightLibraryEvent(client)) {
            emitEvent(GoToDashLightLibraryEvent)
        } else if (client.isFlowchartComplete) {
            showResolutionPage()
        } else {
            showCurrentQuestion()
        }
    }

    /**
     * True only when the answers given include one named "looks like" and one named "warning light
     * on", compared after lowercasing. For example, answers "Warning Light On" and "Looks Like"
     * match, but "Looks like it" does not.
     */
    fun shouldSendDashLightLibraryEvent(client: FlowchartClient)
        = "looks like" in client.allAnswersGiven.map { it.name.toLowerCase(Locale.getDefault()) }
            && "warning light on" in client.allAnswersGiven.map { it.name.toLowerCase(Locale.getDefault()) }

    fun showCurrentQuestion() {
        engagement.sawQuestionPage(client)

        setState(toQuestionState(client.currentQuestion))
    }

    fun showResolutionPage() {
        engagement.sawResolutionPage(client)

        setState(toResolutionState(client.allAnswersGiven))
    }

    fun toQuestionState(question: Question) = State.WithQuestion(question)

    fun toResolutionState(answers: List<Answer>) = State.WithResolution(answers)
}

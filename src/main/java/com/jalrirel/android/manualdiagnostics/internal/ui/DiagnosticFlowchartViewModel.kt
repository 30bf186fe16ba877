/*
 * Drives a diagnostic flowchart screen. Impl keeps a FlowchartClient built from the application
 * context and passes each chosen answer to it. It then publishes the current question or the final
 * resolution as State, while one-off navigation goes out as an Event. FlowchartEngagement is
 * notified before each page is shown and before each answer is reported. Construction shows the
 * first question at once, so stateLD holds a value as soon as init finishes.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.content.Context
import com.jalrirel.android.diagnosticflowchart.internal.FlowchartEngagement
import com.jalrirel.android.diagnosticflowchart.internal.data.Answer
import com.jalrirel.android.diagnosticflowchart.internal.data.FlowchartClient
import com.jalrirel.android.diagnosticflowchart.internal.data.Question
import java.util.Locale

internal interface DiagnosticFlowchartViewModel {
  val stateLD: LiveData<State>
  val eventLD: LiveData<Event>

  fun answerSelected(answer: Answer)

  sealed class Event {
    object GoToDashLightLibraryEvent : Event()
  }

  sealed class State {
    data class WithQuestion(val question: Question):
      State()

    data class WithResolution(val allAnswers: List<Answer>) :
      State()
  }

  class Impl(
      applicationContext: Context,
      private val engagement: FlowchartEngagement
  ) : ViewModel(), DiagnosticFlowchartViewModel {
    private val mutableStateLD = MutableLiveData<State>()
    override val stateLD: LiveData<State>
      get() = mutableStateLD

    private val mutableEventLD = MutableLiveData<Event>()
    override val eventLD: LiveData<Event>
      get() = mutableEventLD

    /**
     * All flowchart progress lives in this client; currentQuestion and allAnswersGiven are always
     * read from it, never cached here.
     */
    private val client = FlowchartClient(applicationContext)

    init {
      showCurrentQuestion()
    }

    /**
     * Assigning value is LiveData's setValue, which must run on the main thread.
     */
    private fun setEvent(event: Event) {
      mutableEventLD.value = event
    }

    private fun setState(state: State) {
      mutableStateLD.value = state
    }

    /**
     * Each answer name is lowercased in the default locale and compared by whole-string equality,
     * not substring. Both names must be among the answers given so far. For example, answers
     * "Warning light on" and "Looks like" become "warning light on" and "looks like", so this
     * returns true.
     */
    private fun shouldSendDashLightLibraryEvent(client: FlowchartClient): Boolean {
      val dashLightName = "warning light on"
      val oilPressureLightName = "looks like"

      val answerNames: List<String> = client.allAnswersGiven
          .map { it.name.lowercase(Locale.getDefault()) }
      return answerNames.containsAll(listOf(oilPressureLightName, dashLightName))
    }


    private fun showCurrentQuestion() {
      engagement.sawQuestionPage(client)
      setState(toQuestionState(client.currentQuestion))
    }

    private fun showResolutionPage() {
      engagement.sawResolutionPage(client)
      setState(toResolutionState(client.allAnswersGiven))
    }

    private fun toQuestionState(
        question: Question
    ): State.WithQuestion {
      return State.WithQuestion(question)
    }

    private fun toResolutionState(
        allAnswers: List<Answer>
    ): State.WithResolution {
      return State.WithResolution(allAnswers)
    }

    /**
     * Engagement sees the client before the answer is reported. The dash-light check wins over
     * completion, and when it fires stateLD is left unchanged. While both names remain in
     * allAnswersGiven, every later selection sends the event again.
     */
    override fun answerSelected(answer: Answer) {
      engagement.madeSelection(answer, client)
      client.reportAnswer(answer)
      if (shouldSendDashLightLibraryEvent(client)) {
        setEvent(Event.GoToDashLightLibraryEvent)
      } else if (client.isFlowchartComplete) {
        showResolutionPage()
      } else {
        showCurrentQuestion()
      }
    }
  }
}

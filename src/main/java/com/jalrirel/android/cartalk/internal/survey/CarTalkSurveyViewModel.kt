/*
 * Drives the survey as a fixed sequence from QUESTION1 through QUESTION4 to THANKS and then
 * COMPLETE, exposed read-only as LiveData. Each questionNAnswered call sends the answer to the
 * tracker only when one is present, then always advances, so a skipped question still moves the
 * survey forward. The last answer shows THANKS and, 500 ms later, switches to COMPLETE on the
 * injected dispatcher. No call checks the current state; each simply sets its own fixed next
 * state.
 */
package com.jalrirel.android.cartalk.internal.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal interface CarTalkSurveyViewModel {

    val stateLiveData: LiveData<State>

    fun question1Answered(answer: String?)
    fun question2Answered(answers: List<String>)
    fun question3Answered(answer: String)
    fun question4Answered(answer: String?)

    internal enum class State {
        QUESTION1,
        QUESTION2,
        QUESTION3,
        QUESTION4,
        THANKS,
        COMPLETE
    }

    internal class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val tracker: CarTalkSurveyTracker
    ) : ViewModel(), CarTalkSurveyViewModel {

        companion object

        private val stateVariable: MutableLiveData<State> = MutableLiveData(State.QUESTION1)

        private fun setState(newState: State) {
            // LiveData.value may only be set on the main thread, so every caller, including the
            // delayed coroutine, must run there.
            stateVariable.value = newState
        }

        override val stateLiveData: LiveData<State>
            get() = stateVariable

        override fun question1Answered(answer: String?) {
            if (answer != null) {
                tracker.trackQuestion1Answered(answer)
            }
            setState(State.QUESTION2)
        }

        override fun question2Answered(answers: List<String>) {
            // An empty selection is not tracked but still advances to question 3.
            if(answers.isNotEmpty()){
                tracker.trackQuestion2Answered(answers)
            }
            setState(State.QUESTION3)
        }

        override fun question3Answered(answer: String) {
            // Whitespace-only text such as "  " counts as no answer and is not tracked.
            if(answer.isNotBlank()) {
                tracker.trackQuestion3Answered(answer)
            }
            setState(State.QUESTION4)
        }

        override fun question4Answered(answer: String?) {
            if(answer != null){
                tracker.trackQuestion4Answered(answer)
            }

            setState(State.THANKS)

            // Keep the thanks state up briefly before completing the survey.
            viewModelScope.launch(dispatcher) {
                // If the view model is cleared during these 500 ms, viewModelScope cancels the
                // coroutine and COMPLETE is never set.
                delay(500L)
                setState(State.COMPLETE)
            }
        }
    }
}

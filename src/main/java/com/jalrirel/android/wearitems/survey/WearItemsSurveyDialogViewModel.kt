/*
 * Runs a two-question survey dialog as a state machine and records each answer as an "answered
 * survey" engagement event before moving on. Each answer method tracks the answer right away, then
 * launches a coroutine that waits 500 ms and sets the next state. The second answer picks one of
 * two followups by a case-insensitive "yes" check. The followup then steps through THANKS to
 * COMPLETE. Callers must call the answer methods in state order, because the followup event reads
 * the current state.
 */
package com.jalrirel.android.wearitems.survey

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import kotlinx.coroutines.delay

interface WearItemsSurveyDialogViewModel: Stateful<WearItemsSurveyDialogViewModel.State> {

    enum class State {
        FIRST_QUESTION,
        SECOND_QUESTION,
        SECOND_QUESTION_FOLLOWUP1, // Yes Followup
        SECOND_QUESTION_FOLLOWUP2, // No Followup
        THANKS,
        COMPLETE
    }

    fun answeredQuestion1(answer: String)
    fun answeredQuestion2(answer: String)
    fun answeredFollowup(answer: String)

    class Impl(override val endpoint: TrackingEndpoint)
        : ViewModel(), WearItemsSurveyDialogViewModel, StatefulViewModel<State> by StatefulViewModel(),
        TracksEvents {
            // Starts at FIRST_QUESTION so observers have a state before any answer arrives.
            init {
                setState(State.FIRST_QUESTION)
            }

        private suspend fun briefDelay() = delay(500L)
        private fun isYes(answer: String): Boolean = answer.equals("yes", true)

        // Maps the followup state to 1 or 2 for the event's question label; any other state throws
        // IllegalStateException through error().
        private fun requireFollowupNum(state: State) = when(state) {
            State.SECOND_QUESTION_FOLLOWUP1 -> 1
            State.SECOND_QUESTION_FOLLOWUP2 -> 2
            else -> error("Not in followup question state!!!")
        }

        // Reads currentState when called, so it must run before the launched coroutine moves the
        // state past the followup.
        private fun trackAnsweredFollowup(answer: String) = trackFollowup(answer, requireFollowupNum(currentState))

        private fun trackAnsweredQuestion1(answer: String) = trackQuestion(answer, 1)
        private fun trackAnsweredQuestion2(answer: String) = trackQuestion(answer, 2)

        private fun trackFollowup(answer: String, followupNum: Int) {
            trackEngagementEvent("answered survey") {
                put("survey question", "wear items followup $followupNum")
                put("answer", answer)
            }
        }

        private fun trackQuestion(answer: String, questionNum: Int) {
            trackEngagementEvent("answered survey") {
                put("survey question", "wear items $questionNum")
                put("answer", answer)
            }
        }

        override fun answeredFollowup(answer: String) {
            trackAnsweredFollowup(answer)
            launch {
                briefDelay()
                setState(State.THANKS)
                briefDelay()
                setState(State.COMPLETE)
            }
        }

        override fun answeredQuestion1(answer: String) {
            trackAnsweredQuestion1(answer)
            launch {
                briefDelay()
                setState(State.SECOND_QUESTION)
            }
        }

        override fun answeredQuestion2(answer: String) {
            trackAnsweredQuestion2(answer)
            launch {
                briefDelay()
                // Only "yes" in any letter case, such as "YES", leads to FOLLOWUP1; every other
                // answer goes to FOLLOWUP2.
                if (isYes(answer)) {
                    setState(State.SECOND_QUESTION_FOLLOWUP1)
                } else {
                    setState(State.SECOND_QUESTION_FOLLOWUP2)
                }
            }
        }

        companion object
    }
}

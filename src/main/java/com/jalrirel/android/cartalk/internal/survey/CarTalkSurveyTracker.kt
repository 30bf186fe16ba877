/*
 * Reports each of the four car-talk survey answers as an engagement event named "answered survey",
 * sent through the TracksEvents mix-in backed by the injected TrackingEndpoint. Every event
 * carries two arguments: "survey question", which tells the questions apart, and "answer".
 * Questions 1, 3 and 4 pass their answer string as it is, while question 2 joins its list into one
 * string. Callers such as the survey view model depend only on the four interface calls, not on
 * the endpoint.
 */
package com.jalrirel.android.cartalk.internal.survey

import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

internal interface CarTalkSurveyTracker {

    fun trackQuestion1Answered(answer: String)
    fun trackQuestion2Answered(answers: List<String>)
    fun trackQuestion3Answered(answer: String)
    fun trackQuestion4Answered(answer: String)

    internal class TrackingEndpointImpl(
        override val endpoint: TrackingEndpoint
    ) : CarTalkSurveyTracker, TracksEvents {

        companion object

        // Yields "car talk 3" for num 3; since the event name is the same for every question, this
        // value is what separates them.
        private fun ArgumentsBuilder.putSurveyQuestionNum(num: Int) =
            put("survey question", "car talk $num")

        private fun ArgumentsBuilder.putSingleAnswer(answer: String) =
            put("answer", answer)

        // For ["A", "B"] the answer becomes "A, B"; an empty list gives an empty string.
        private fun ArgumentsBuilder.putMultipleAnswers(answers: List<String>) =
            put("answer", answers.joinToString(separator = ", "))

        override fun trackQuestion1Answered(answer: String) =

            trackEngagementEvent("answered survey") {
                putSurveyQuestionNum(1)
                putSingleAnswer(answer)
            }

        // Uses the same "answer" key as the single-answer calls, so consumers read one field
        // whatever the question type.
        override fun trackQuestion2Answered(answers: List<String>) =

            trackEngagementEvent("answered survey") {
                putSurveyQuestionNum(2)
                putMultipleAnswers(answers)
            }

        override fun trackQuestion3Answered(answer: String) =
            trackEngagementEvent("answered survey") {
                putSurveyQuestionNum(3)
                putSingleAnswer(answer)
            }

        override fun trackQuestion4Answered(answer: String) =

            trackEngagementEvent("answered survey") {
                putSurveyQuestionNum(4)
                putSingleAnswer(answer)
            }
    }
}

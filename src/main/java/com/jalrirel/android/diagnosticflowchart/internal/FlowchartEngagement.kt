/*
 * Builds analytics events for the diagnostic flowchart screens and sends them through
 * trackEngagementEvent from TracksEvents. Each event method reads the client's current question
 * and answer history, packs the values into a JSONObject, converts it with toArguments and tracks
 * it under a fixed event name.
 */
package com.jalrirel.android.diagnosticflowchart.internal

import com.jalrirel.android.diagnosticflowchart.internal.data.Answer
import com.jalrirel.android.diagnosticflowchart.internal.data.FlowchartClient
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

internal class FlowchartEngagement(override val endpoint: TrackingEndpoint) : TracksEvents {
    fun getCurrentQuestionAnswerNames(client: FlowchartClient) = client.currentQuestion.answers.map { it.name }

    /**
     * The index is the number of answers recorded so far. The first question is 0, and after two
     * answers it is 2.
     */
    fun getCurrentQuestionIndex(client: FlowchartClient) = client.allAnswersGiven.size

    fun getCurrentQuestionName(client: FlowchartClient) = client.currentQuestion.name

    /**
     * This is null unless the latest answer is a Result, so it has a value only once the flowchart
     * has reached an end.
     */
    fun getResolutionString(client: FlowchartClient): String? = (client.allAnswersGiven.lastOrNull() as? Answer.Result)?.answerString

    /**
     * The question name and index are read from the client at call time. Calling this before or
     * after reportAnswer changes which question gets logged.
     */
    fun madeSelection(selectedAnswer: Answer, client: FlowchartClient): Unit =
            JSONObject()
                    .put("answer", selectedAnswer.name)
                    .put("question", getCurrentQuestionName(client))
                    .put("question_order", getCurrentQuestionIndex(client))
                    .put("call_to_actions", "call_mechanic, find_a_shop")
                    .run { trackEngagementEvent("diagnostic answer selected", toArguments()) }
    fun sawQuestionPage(client: FlowchartClient): Unit =
            JSONObject()
                    .put("question", getCurrentQuestionName(client))
                    .put("question_order", getCurrentQuestionIndex(client))
                    .put("possible_answers", getCurrentQuestionAnswerNames(client))
                    .put("call_to_actions", "call_mechanic, find_a_shop")
                    .run { trackEngagementEvent("diagnostic questions page", toArguments()) }

    fun sawResolutionPage(client: FlowchartClient): Unit =
            JSONObject()
                    .put("resolution", getResolutionString(client))
                    .put("call_to_actions", "call_mechanic, find_a_shop")
                    .run { trackEngagementEvent("saw potential problems resolution", toArguments()) }
}

/*
 * Wraps a Flowchart built from the bundled JSON and forwards reads and answers to it.
 */
package com.jalrirel.android.diagnosticflowchart.internal.data

import android.content.Context

internal class FlowchartClient(
        private val applicationContext: Context
) {
    var flowchart: Flowchart = freshFlowchart

    val allAnswersGiven: List<Answer>
        get() = flowchart.answersGiven

    val currentQuestion: Question
        get() = flowchart.currentQuestion

    fun reportAnswer(answer: Answer) {
        flowchart.reportAnswer(answer)
    }

    /**
     * Each access reads flowchart.json and parses a new tree. Assigning the result to flowchart
     * starts over with no answers.
     */
    val freshFlowchart: Flowchart
        get() {
            return FlowchartJson.get(applicationContext)
                    .let { QuestionParser().parse(it, AnswerParser()) }
                    .let { Flowchart(it) }
        }

    val isFlowchartComplete: Boolean
        get() = flowchart.isComplete

}

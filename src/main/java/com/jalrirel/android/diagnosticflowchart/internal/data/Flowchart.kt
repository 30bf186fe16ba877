/*
 * Holds the state of one pass through the flowchart: the question now shown and the answers given,
 * in order.
 */
package com.jalrirel.android.diagnosticflowchart.internal.data

internal class Flowchart(
        initialQuestion: Question
) {
    var currentQuestion: Question
    val answersGiven: MutableList<Answer> = mutableListOf()

    val isComplete: Boolean
        get() = answersGiven.isNotEmpty() && answersGiven.last() is Answer.Result

    init {
        currentQuestion = initialQuestion
    }

    fun reportAnswer(answer: Answer) {
        answersGiven.add(answer)
        // A Result answer leaves currentQuestion unchanged. Once it is appended, isComplete
        // becomes true.
        if (answer is Answer.WithFollowup) {
            currentQuestion = answer.nextQuestion
        }
    }
}

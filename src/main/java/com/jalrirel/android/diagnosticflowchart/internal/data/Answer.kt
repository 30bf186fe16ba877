/*
 * An answer either leads to a next Question or ends the flowchart with a result text.
 */
package com.jalrirel.android.diagnosticflowchart.internal.data

internal sealed class Answer {
    abstract val name: String

    data class WithFollowup(
            override val name: String,
            val nextQuestion: Question
    ) : Answer()

    data class Result(
            override val name: String,
            val answerString: String
    ) : Answer()

    /**
     * Throws ClassCastException when called on a WithFollowup.
     */
    fun requireResultAnswerString(): String = (this as Result).answerString
}

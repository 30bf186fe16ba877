/*
 * Parses a question object of the form {name: [answers]}, handing each array element to the
 * AnswerParser and keeping their order.
 */
package com.jalrirel.android.diagnosticflowchart.internal.data

import org.json.JSONArray
import org.json.JSONObject

internal class QuestionParser {
    fun parse(
            jsonObject: JSONObject,
            answerParser: AnswerParser
    ): Question {
        return jsonObject.run {
            // Any key count other than one, including an empty object, fails here before firstKey
            // is called.
            if (length() != 1 || get(firstKey()) !is JSONArray) throw IllegalArgumentException("Invalid question json!! $jsonObject")

            val answerArray = requireArray(firstKey())
            val answers = mutableListOf<Answer>()
            for (i in 0 until answerArray.length()) {
                // Each element must be a JSONObject, or the cast throws ClassCastException.
                answers.add(answerParser.parse(answerArray.get(i) as JSONObject, QuestionParser()))
            }
            Question(
                    name = firstKey(),
                    answers = answers
            )
        }
    }

}

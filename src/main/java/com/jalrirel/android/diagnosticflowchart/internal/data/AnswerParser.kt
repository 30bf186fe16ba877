/*
 * Turns one answer JSON object into an Answer; the object has a single key that maps to either a
 * string or a nested object. parse tries the result form first, then the follow-up form, and
 * throws if neither fits. The follow-up form recurses into QuestionParser, so the whole tree below
 * an answer is parsed at once.
 */
package com.jalrirel.android.diagnosticflowchart.internal.data

import org.json.JSONObject

internal class AnswerParser {
    fun parse(jsonObject: JSONObject, questionParser: QuestionParser): Answer =
            ResultAnswerParser.attemptParse(jsonObject)
                    ?: WithFollowupParser(questionParser).attemptParse(jsonObject)
                    ?: throw IllegalArgumentException("Invalid answer json!! $jsonObject")

    object ResultAnswerParser {
        fun attemptParse(jsonObject: JSONObject): Answer.Result? =
                if (isResult(jsonObject)) {
                    toResult(jsonObject)
                } else {
                    null
                }

        fun isResult(obj: JSONObject): Boolean {
            // Only objects with exactly one key qualify. For example, {"Yes": "Check battery"}
            // gives a Result named Yes with answerString Check battery.
            return obj.run { length() == 1 && get(firstKey()) is String }
        }

        fun toResult(obj: JSONObject): Answer.Result {
            return Answer.Result(
                    name = obj.firstKey(),
                    answerString = obj.get(obj.firstKey()) as String
            )
        }
    }

    class WithFollowupParser(
            private val questionParser: QuestionParser
    ) {
        fun attemptParse(jsonObject: JSONObject): Answer.WithFollowup? =
                if (isWithFollowup(jsonObject)) {
                    toWithFollowup(jsonObject, questionParser)
                } else {
                    null
                }

        fun isWithFollowup(obj: JSONObject): Boolean {
            return obj.run { length() == 1 && get(firstKey()) is JSONObject }
        }


        fun toWithFollowup(
                jsonObject: JSONObject,
                parser: QuestionParser
        ): Answer.WithFollowup =
                jsonObject.run {
                    Answer.WithFollowup(
                            name = firstKey(),
                            nextQuestion = parser.parse(get(firstKey()) as JSONObject, AnswerParser())
                    )
                }
    }
}

/*
 * Reports each answered survey question as one analytics event named "answered survey", carrying
 * the question id, the question text and the chosen answer.
 */
package com.jalrirel.android.warrantysurvey.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.warrantysurvey.WarrantySurveyUI
import com.jalrirel.android.warrantysurvey.WarrantySurveyUI.WarrantyType

internal interface WarrantySurveyEngagement {
    fun surveyQuestionAnswered(warrantyType: WarrantyType, questionNumber:Int, questionText: String, answerText:String)

    class TrackingEndpointImpl(private val mixpanel: Mixpanel) : WarrantySurveyEngagement {

        private fun PrimitiveArgsBuilder.putSurveyQuestion(
            warrantyType: WarrantySurveyUI.WarrantyType, questionNumber: Int, questionText: String
        ):PrimitiveArgsBuilder {
            // The id joins the lowercased enum name and the question number, so a type named FOO
            // answering question 2 yields "foo 2".
            put("question", "${warrantyType.name.lowercase()} $questionNumber")
            return put("question text", questionText)
        }

        private fun PrimitiveArgsBuilder.putAnswer(answerText: String):PrimitiveArgsBuilder =
            put("answer", answerText)

        // The view model calls this once for each submitted answer, before it changes state.
        override fun surveyQuestionAnswered(
            warrantyType: WarrantyType, questionNumber: Int, questionText: String, answerText: String
        ) {
            mixpanel.trackEvent("answered survey") {
                putSurveyQuestion(warrantyType, questionNumber, questionText)
                putAnswer(answerText)
            }
        }
    }
}

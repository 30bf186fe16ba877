/*
 * Pairs one question with its answer for storage as a JSON list.
 */
package com.jalrirel.android.buyersguide

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionTuple(
    val questionsEnum: QuestionsEnum,
    val questionType: QuestionType
)

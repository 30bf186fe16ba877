/*
 * Models the answer kinds a question can have. YesNo is the only subtype, and the companion
 * Adapter passes the "yes_no" label and the YesNo class to GenericTypeAdapterFactory.
 */
package com.jalrirel.android.buyersguide

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass

sealed class QuestionType {

    @JsonClass(generateAdapter = true)
    data class YesNo(
        val state: State,
    ) : QuestionType() {
        enum class State {
            YES,
            NO,
            UNANSWERED
        }
    }


    companion object {
        object Adapter : GenericTypeAdapterFactory<QuestionType>(
            baseClass = QuestionType::class.java,
            subtypes = mapOf(
                "yes_no" to YesNo::class.java
            )
        )
    }
}

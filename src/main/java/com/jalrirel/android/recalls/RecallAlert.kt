/*
 * Models a recall alert as read from JSON: an id, a seen or unseen state, and the recall's date
 * and text fields. Moshi maps the lower-case state strings to the enum, and small helpers test the
 * state and format the date.
 */
package com.jalrirel.android.recalls

import com.jalrirel.android.extensions.toLocalDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class RecallAlert(
        @Json(name = "id") val id: Int,
        @Json(name = "state") val state: RecallState,
        @Json(name = "recall") val recall: Recall
) {
    @JsonClass(generateAdapter = true)
    data class Recall(
            @Json(name = "date") val date: Instant,
            @Json(name = "data") val recallData: RecallData
    ) {
        /**
         * Formats the date as a two-digit month, a two-digit day and a four-digit year separated
         * by slashes; the time zone used comes from toLocalDateTime.
         */
        fun formattedDateString(): String {
            val dateFormat = DateTimeFormatter.ofPattern("MM/dd/yyyy")
            return date.toLocalDateTime().format(dateFormat)
        }

        @JsonClass(generateAdapter = true)
        data class RecallData(
                @Json(name = "source") val source: String,
                @Json(name = "campaign") val campaign: String,
                @Json(name = "components") val components: String,
                @Json(name = "summary") val summary: String,
                @Json(name = "consequence") val consequence: String,
                @Json(name = "remedy") val remedy: String,
                @Json(name = "notes") val notes: String
        )
    }

    /**
     * Only seen and unseen are mapped, so exactly one of isSeen and isUnseen is true for any
     * parsed alert, since state is non-null.
     */
    enum class RecallState {
        @Json(name = "seen")
        SEEN,
        @Json(name = "unseen")
        UNSEEN
    }

    fun isSeen(): Boolean {
        return this.state == RecallState.SEEN
    }

    fun isUnseen(): Boolean {
        return this.state == RecallState.UNSEEN
    }
}

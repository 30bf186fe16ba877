/*
 * A review prompt ends as either a star rating with consent, or a skip.
 */
package com.jalrirel.android.askreviewui

import com.squareup.moshi.JsonClass

sealed class AskReviewResponse {
    @JsonClass(generateAdapter = true)
    data class Rated(val numStars: Int, val agreedToRate: Boolean): AskReviewResponse()
    data object Skipped: AskReviewResponse()
}

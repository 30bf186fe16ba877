/*
 * Models whether the app should prompt for a review as one of three states: still counting
 * successful pulls, already rated, or skipped at a recorded moment. Each state is a
 * Moshi-generated subtype, and the nested Adapter passes GenericTypeAdapterFactory the labels
 * waiting, rated and skipped for them. isReadyToAskReview decides from the current state alone.
 */
package com.jalrirel.android.mainactivity.askreview

import com.squareup.moshi.JsonClass

import com.jalrirel.android.serialization.GenericTypeAdapterFactory

import java.time.Instant
import java.time.temporal.ChronoUnit

sealed class ReviewState {
    @JsonClass(
        generateAdapter = true,
    )
    data class Waiting(
        val successfulPulls: Int
    ) : ReviewState()

    @JsonClass(
        generateAdapter = true,
    )
    data class Rated(
        val numberOfStars: Int,
    ) : ReviewState()

    @JsonClass(
        generateAdapter = true,
    )
    data class Skipped(
        val dateSkipped: Instant,
    ) : ReviewState()

    companion object {
    }
    class Adapter : GenericTypeAdapterFactory<ReviewState>(
        ReviewState::class.java,
        subtypes = mapOf(
            "waiting" to Waiting::class.java,
            "rated" to Rated::class.java,
            "skipped" to Skipped::class.java,
        )
    )

    /**
     * A skip becomes eligible again once it is more than 365 days old, but a rating never does.
     */
    fun isReadyToAskReview(): Boolean = when (this) {
        is ReviewState.Waiting -> hasEnoughPulls()
        is ReviewState.Rated -> false
        is ReviewState.Skipped -> wasLongAgo()
    }

    private fun Skipped.wasLongAgo(): Boolean = dateSkipped.isBefore(Instant.now().minus(365, ChronoUnit.DAYS))

    private fun Waiting.hasEnoughPulls() = successfulPulls >= 2
}

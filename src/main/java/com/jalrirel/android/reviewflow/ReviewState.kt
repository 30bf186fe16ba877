/*
 * Models where the user stands in the review-prompt flow as one of three states, and decides from
 * the current state whether a prompt is due. The nested Adapter maps each state to a type label so
 * the sealed type can be stored as JSON.
 */
package com.jalrirel.android.reviewflow

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.Pair
import com.squareup.moshi.JsonClass

sealed class ReviewState {

    @JsonClass(generateAdapter = true)
    data class Waiting(
        val successfulPulls: Int
    ) : ReviewState()

    @JsonClass(generateAdapter = true)
    data class Rated(val numberOfStars: Int) : ReviewState()

    @JsonClass(generateAdapter = true)
    data class Skipped(val dateSkipped: Instant) : ReviewState()

    /**
     * Waiting with 2 pulls is ready and with 1 is not; Rated never asks again; Skipped is ready
     * only once the skip time is strictly more than 30 days before now.
     */
    val isReadyToAskReview: Boolean
        get() = when (this) {
            is Waiting -> hasEnoughPulls
            is Rated -> false
            is Skipped -> wasLongAgo
        }

    private val Waiting.hasEnoughPulls get() = this.successfulPulls >= 2

    private val Skipped.wasLongAgo
        get() = dateSkipped
            .isBefore(
                Instant.now().minus(
                    30L,
                    ChronoUnit.DAYS
                )
            )

    companion object {}

    class Adapter : GenericTypeAdapterFactory<ReviewState>(
        ReviewState::class.java, subtypes = mapOf(
            Pair("waiting", Waiting::class.java),
            Pair("rated", Rated::class.java),
            Pair("skipped", Skipped::class.java)
        )
    )
}

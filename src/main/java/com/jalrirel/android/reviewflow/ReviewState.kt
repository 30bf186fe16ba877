package com.jalrirel.android.reviewflow

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import java.time.Instant
import java.time.temporal.ChronoUnit
import lc.f
import mc.a0_2
import wa.h_2

sealed class ReviewState {

    @h_2(generateAdapter = true)
    data class Waiting(
        val successfulPulls: Int
    ) : ReviewState()

    @h_2(generateAdapter = true)
    data class Rated(val numberOfStars: Int) : ReviewState()

    @h_2(generateAdapter = true)
    data class Skipped(val dateSkipped: Instant) : ReviewState()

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
        ReviewState::class.java, subtypes = a0_2.v1(
            f("waiting", Waiting::class.java),
            f("rated", Rated::class.java),
            f("skipped", Skipped::class.java)
        )
    )
}

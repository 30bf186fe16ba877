/*
 * Holds the persisted review-prompt state. Waiting counts pulls, Rated is final and Skipped
 * records when the user skipped. isReadyToAskReview decides from the variant. Adapter maps the
 * labels waiting, rated and skipped to subclasses for polymorphic JSON.
 */
package com.jalrirel.android.askreviewui

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.temporal.ChronoUnit

sealed class ReviewState {

  companion object

  @JsonClass(generateAdapter = true)
  data class Waiting(val successfulPulls: Int) : ReviewState()

  @JsonClass(generateAdapter = true)
  data class Rated(val numberOfStars: Int) : ReviewState()

  @JsonClass(generateAdapter = true)
  data class Skipped(val dateSkipped: Instant) : ReviewState()

  fun isReadyToAskReview(): Boolean = when (this) {
    is Waiting -> hasEnoughPulls()
    is Rated -> false
    is Skipped -> wasLongAgo()
  }

  /**
   * Needs two or more pulls, e.g. Waiting(1) gives false and Waiting(2) gives true.
   */
  private fun Waiting.hasEnoughPulls(): Boolean =
    successfulPulls >= 2

  /**
   * A skip becomes ready again once it lies more than 365 days before the current time.
   */
  private fun Skipped.wasLongAgo(): Boolean =
    dateSkipped.isBefore(Instant.now().minus(365, ChronoUnit.DAYS))

  class Adapter : GenericTypeAdapterFactory<ReviewState>(
    rootClass = ReviewState::class.java,
    subTypes = mapOf(
      "waiting" to Waiting::class.java,
      "rated" to Rated::class.java,
      "skipped" to Skipped::class.java,
    ),
  )
}

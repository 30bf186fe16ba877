/*
 * Models the stored stage of the review prompt as four states, each deciding whether to ask for a
 * review and whether to show the intent survey. Adapter pairs every subtype with a string label
 * for serialization.
 */
package com.jalrirel.android.review

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.temporal.ChronoUnit

sealed class ReviewState {

	@JsonClass(generateAdapter = true)
	data class Waiting(
		val successfulPulls: Int
	) : ReviewState()

	@JsonClass(generateAdapter = true)
	data class Rated(
		val numberOfStars: Int
	) : ReviewState()

	@JsonClass(generateAdapter = true)
	data class IntentSurveyCompleted(
		val dateCompleted: Instant
	) : ReviewState()

	@JsonClass(generateAdapter = true)
	data class Skipped(
		val dateSkipped: Instant
	) : ReviewState()

	/**
	 * True only after a rating or a skip; completing the survey turns it off.
	 */
	fun shouldShowIntentSurvey(): Boolean {
		return when (this) {
			is Waiting -> false
			is IntentSurveyCompleted -> false
			is Rated, is Skipped -> true
		}
	}

	fun isReadyToAskReview(): Boolean {
		return when (this) {
			is Waiting -> this.hasEnoughPulls()
			is Rated -> false
			is IntentSurveyCompleted -> false
			is Skipped -> this.wasLongAgo()
		}
	}

	/**
	 * Example: one pull gives false, two or more give true.
	 */
	private fun Waiting.hasEnoughPulls(): Boolean {
		return successfulPulls >= 2
	}

	private fun Skipped.wasLongAgo(): Boolean {
		// Strictly more than 365 days before now; a future date never qualifies.
		return this.dateSkipped.isBefore(Instant.now().minus(365, ChronoUnit.DAYS))
	}

	class Adapter : GenericTypeAdapterFactory<ReviewState>(
		baseClass = ReviewState::class.java,
		subtypes = mapOf(
			"waiting" to Waiting::class.java,
			"rated" to Rated::class.java,
			"intent_survey_completed" to IntentSurveyCompleted::class.java,
			"skipped" to Skipped::class.java
		)
	)

	companion object
}

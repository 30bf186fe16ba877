/*
 * Keeps the review state in PersistenceService under one key and moves it forward: each
 * PullCompletedMessage from the bus adds one pull while Waiting, and the report methods overwrite
 * it outright. Every read goes back to persistence, with Waiting(0) when nothing is stored, so
 * nothing is cached here. The subscription is made in the constructor and disposed when the
 * application stops; onApplicationStarted does not subscribe again.
 */
package com.jalrirel.android.review

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.PullCompletedMessage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.Instant

interface ReviewStateStore {

	fun shouldAskForReview(): Boolean
	fun shouldShowIntentSurvey(): Boolean
	fun reportCompletedFirstPullSurvey()
	fun reportSkipped()
	fun reportRated(stars: Int)
	fun resetState()

	class Impl(
		messageBus: MessageBus,
		private val persistence: PersistenceService
	) : ReviewStateStore, ApplicationLifecycleBound {

		private val disposeBag = CompositeDisposable()

		init {
			disposeBag.add(
				messageBus.allMessages
					.ofType(PullCompletedMessage::class.java)
					.subscribe {
						reportCompletedPull()
					}
			)
		}

		private fun reportCompletedPull() {
			val previousState = reviewState
			// Pulls outside Waiting are dropped, so counting restarts only after resetState.
			if (previousState !is ReviewState.Waiting) return
			reviewState = previousState.plusOnePull()
		}

		private var reviewState: ReviewState
			get() = persistence.getSingle(PersistenceKey, ReviewState::class.java)
				?: ReviewState.Waiting(0)
			set(value) {
				persistence.setSingle(PersistenceKey, value, ReviewState::class.java)
			}

		private fun ReviewState.Waiting.plusOnePull(): ReviewState.Waiting {
			return this.copy(
				successfulPulls = this.successfulPulls + 1
			)
		}

		override fun shouldAskForReview(): Boolean {
			return reviewState.isReadyToAskReview()
		}

		override fun shouldShowIntentSurvey(): Boolean {
			return reviewState.shouldShowIntentSurvey()
		}

		override fun reportCompletedFirstPullSurvey() {
			// Replaces any state, including a Waiting count; from then on neither the survey nor a
			// review prompt is shown.
			reviewState = ReviewState.IntentSurveyCompleted(Instant.now())
		}

		override fun reportSkipped() {
			reviewState = ReviewState.Skipped(Instant.now())
		}

		override fun reportRated(stars: Int) {
			reviewState = ReviewState.Rated(numberOfStars = stars)
		}

		// Counting starts over at zero, so two more completed pulls make shouldAskForReview true
		// again.
		override fun resetState() {
			reviewState = ReviewState.Waiting(0)
		}

		override fun onApplicationStarted() {
		}

		override fun onApplicationStopped() {
			disposeBag.dispose()
		}

		companion object {
			private const val PersistenceKey = "review_state"
		}
	}
}

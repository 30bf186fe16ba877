/*
 * Keeps the review state under one persistence key and moves it between variants. Each
 * PullCompletedMessage on the bus increments a Waiting count, while reportRated and reportSkipped
 * overwrite whatever is stored. shouldAskForReview reads the stored state afresh on each call. The
 * bus subscription starts at construction and is disposed when the application stops.
 */
package com.jalrirel.android.askreviewui

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.PullCompletedMessage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.time.Instant

interface ReviewStateStore {

  fun shouldAskForReview(): Boolean

  fun reportSkipped()

  fun reportRated(stars: Int)

  class Impl(
    messageBus: MessageBus,
    private val persistence: PersistenceService,
  ) : ReviewStateStore, ApplicationLifecycleBound {

    companion object {

      private const val KEY = "review_state"
    }

    private val disposeBag = CompositeDisposable()

    init {
      messageBus.allMessages
        .ofType(PullCompletedMessage::class.java)
        .subscribe { reportCompletedPull() }
        .addTo(disposeBag)
    }

    // When nothing is stored yet, the state counts as Waiting(0), so the first pull stores
    // Waiting(1).
    private fun getReviewState(): ReviewState {
      return persistence.getSingle(KEY, ReviewState::class.java)
        ?: ReviewState.Waiting(0)
    }

    private fun ReviewState.Waiting.plusOnePull(): ReviewState.Waiting {
      return copy(successfulPulls = successfulPulls + 1)
    }

    private fun reportCompletedPull() {
      // Pulls only count while the state is Waiting; after Rated or Skipped, the stored state is
      // left untouched.
      val reviewState = getReviewState() as? ReviewState.Waiting
        ?: return

      setReviewState(reviewState.plusOnePull())
    }

    private fun setReviewState(value: ReviewState) {
      persistence.setSingle(KEY, value, ReviewState::class.java)
    }

    override fun onApplicationStarted() {
    }

    override fun onApplicationStopped() {
      disposeBag.dispose()
    }

    override fun reportRated(stars: Int) {
      // Rated ends the flow: isReadyToAskReview is false for any star count, and nothing in this
      // store moves the state out of Rated.
      setReviewState(ReviewState.Rated(stars))
    }

    override fun reportSkipped() {
      val now = Instant.now()
      setReviewState(ReviewState.Skipped(now))
    }

    override fun shouldAskForReview(): Boolean {
      return getReviewState().isReadyToAskReview()
    }
  }
}

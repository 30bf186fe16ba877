/*
 * Keeps the review-prompt state in persistence under one key and moves it between states. While
 * the app runs, each PullCompletedMessage on the bus raises the pull count, but only while the
 * stored state is Waiting. Rating or skipping overwrites whatever is stored. shouldAskForReview
 * reads the stored state fresh on every call. The bus subscription lasts until
 * onApplicationStopped disposes it.
 */
package com.jalrirel.android.mainactivity.askreview

import io.reactivex.rxjava3.disposables.CompositeDisposable

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.PullCompletedMessage

import java.time.Instant

interface ReviewStateStore {
    fun shouldAskForReview(): Boolean

    fun reportRated(stars: Int)

    fun reportSkipped()

    class Impl(
        messageBus: MessageBus,
        private val persistence: PersistenceService,
    ) : ReviewStateStore, ApplicationLifecycleBound {
        companion object {
            private const val persistenceKey = "review_state"
        }

        private val disposeBag = CompositeDisposable()

        private fun getReviewState(): ReviewState {
            // When nothing is stored yet, a fresh Waiting with zero pulls is used, so two
            // completed pulls from a clean start make shouldAskForReview return true.
            return persistence.getSingle(persistenceKey, ReviewState::class.java) ?: ReviewState.Waiting(
                successfulPulls = 0,
            )
        }

        private fun reportCompletedPull() {
            val state = getReviewState()
            // Pulls that complete after a rating or a skip are not counted, so a skipped state is
            // never turned back into Waiting.
            if (state !is ReviewState.Waiting) return

            state.plusOnePull().store()
        }

        private fun ReviewState.Waiting.plusOnePull() = copy(
            successfulPulls = successfulPulls + 1,
        )

        private fun ReviewState.store() = persistence.setSingle(persistenceKey, this, ReviewState::class.java)

        init {
            disposeBag.add(
                messageBus.allMessages
                    .ofType(PullCompletedMessage::class.java)
                    .subscribe(
                        {
                            this.reportCompletedPull()
                        }
                    )
            )
        }
        override fun reportRated(stars: Int) {
            ReviewState.Rated(
                numberOfStars = stars,
            ).store()
        }
        override fun reportSkipped() {
            ReviewState.Skipped(
                dateSkipped = Instant.now(),
            ).store()
        }

        override fun onApplicationStarted() {}

        override fun onApplicationStopped() {
            // After disposal the store stops counting pulls, and the CompositeDisposable would
            // also dispose anything added to it later.
            disposeBag.dispose()
        }

        override fun shouldAskForReview(): Boolean {
            return getReviewState().isReadyToAskReview()
        }
    }
}

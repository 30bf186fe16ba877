/*
 * Counts completed pulls from the message bus while the user is in the Waiting state, and answers
 * whether a review prompt is due. The state lives only in persistence under one key and is read
 * again on every access, so each pull is a read followed by a write.
 */
package com.jalrirel.android.reviewflow

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.models.PullCompleted
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

interface ReviewStateStore {

    fun shouldAskForReview(): Boolean

    class Impl(
        messageBus: MessageBus,
        private val persistence: PersistenceService
    ) : ReviewStateStore, ApplicationLifecycleBound {

        private val disposeBag = CompositeDisposable()

        init {
            // Subscribing in the constructor starts counting as soon as the store is built;
            // onApplicationStopped disposes the subscription.
            messageBus.allMessages.ofType(PullCompleted::class.java)
                .subscribe { reportCompletedPull() }
                .addTo(disposeBag)
        }

        /**
         * Rated or Skipped states are left alone, so the count grows only while waiting.
         */
        private fun reportCompletedPull() {
            (reviewState as? ReviewState.Waiting)
                ?.let { waitingState ->
                    reviewState = waitingState.plusOnePull
                }
        }

        /**
         * When nothing is stored, the getter reads Waiting(0), and that default is first written
         * by the next pull.
         */
        private var reviewState: ReviewState
            get() = persistence.getSingle("review_state", ReviewState::class.java)
                ?: ReviewState.Waiting(0)
            set(value) = persistence.setSingle("review_state", value, ReviewState::class.java)

        private val ReviewState.Waiting.plusOnePull: ReviewState.Waiting
            get() = copy(successfulPulls = successfulPulls + 1)

        override fun onApplicationStarted() {}

        override fun onApplicationStopped() {
            disposeBag.dispose()
        }

        override fun shouldAskForReview(): Boolean =
            reviewState.isReadyToAskReview

        companion object {}
    }
}

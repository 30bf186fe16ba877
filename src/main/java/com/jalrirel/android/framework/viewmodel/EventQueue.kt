package com.jalrirel.android.framework.viewmodel

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Holds events until a subscriber arrives and replays them in order ahead of live ones. Only one
 * subscriber at a time.
 */
class EventQueue<E : Any> {

    private val queue = mutableListOf<E>()

    private val subject = PublishSubject.create<E>()

    private val lock = ReentrantLock()

    private var subscribed = false

    fun asFlowable() = Flowable.defer {
        lock.withLock {
            if (subscribed)
                return@defer Flowable.error<E>(IllegalStateException("There can only be one subscriber"))

            subscribed = true

            // Copied and cleared under the lock, so each queued event is replayed once.
            val originalQueue = queue.toList()

            queue.clear()

            return@defer Flowable.concat(
                Flowable.fromIterable(originalQueue),
                subject.toFlowable(BackpressureStrategy.BUFFER)
            )
                .doOnTerminate { subscribed = false }
                .doOnCancel { subscribed = false }
        }
    }

    /**
     * A later subscriber gets the queued events, then completion.
     */
    fun close() = subject.onComplete()

    fun emitEvent(event: E) {
        lock.withLock {
            if (subscribed)
                subject.onNext(event)
            else
                queue.add(event)
        }
    }

}

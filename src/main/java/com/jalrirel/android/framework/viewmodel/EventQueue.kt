/*
 * Buffers events until a single subscriber arrives, then replays the buffered events before
 * forwarding live ones from a publish subject. A lock guards the subscribed flag and the buffer,
 * so each emitted event is either queued or published. When the subscription ends or is cancelled,
 * the flag is reset, so later events are queued again.
 */
package com.jalrirel.android.framework.viewmodel

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.UnicastSubject
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class EventQueue<E : Any> {

    private val queue = mutableListOf<E>()

    private val subject = PublishSubject.create<E>()

    private val lock = ReentrantLock()

    private var subscribed = false

    fun asFlowable() = Flowable.defer {
        lock.withLock {
            if (subscribed)
                // A second concurrent subscriber receives an error instead of the stream.
                return@defer Flowable.error<E>(IllegalStateException("There can only be one subscriber"))

            subscribed = true

            val originalQueue = queue.toList()

            queue.clear()

            // The unicast subject holds live events that arrive while concat is still emitting the
            // replayed ones, so their order is kept.
            val live = UnicastSubject.create<E>()
            val connection = subject.subscribe({ live.onNext(it) }, { live.onError(it) }, { live.onComplete() })

            return@defer Flowable.concat(
                Flowable.fromIterable(originalQueue),
                live.toFlowable(BackpressureStrategy.BUFFER)
            )
                .doOnTerminate { subscribed = false; connection.dispose() }
                .doOnCancel { subscribed = false; connection.dispose() }
        }
    }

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

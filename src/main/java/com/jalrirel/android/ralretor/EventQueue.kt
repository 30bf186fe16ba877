package com.jalrirel.android.ralretor

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.UnicastSubject
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A queue to store events until a subscriber subscribes and
 * listens to the events stream. Streams the events as a
 * [Flowable]. This allows for the events to be stored even
 * if the ui is not around to view them.
 */
internal class EventQueue<E : Any> {

    private val queue = mutableListOf<E>()
    private var subscriberCount = 0
    private val subject = PublishSubject.create<E>()
    private val lock = ReentrantLock()

        private val isSubscribed
        get() = subscriberCount > 0

    fun close(){
        subject.onComplete()
    }

    fun emitEvent(event: E) {
        lock.withLock {
            // With no subscriber, events are held in the queue and replayed to the next
            // subscriber.
            if (isSubscribed)subject.onNext(event)
            else queue.add(event)
        }
    }

    val flowableStream: Flowable<E>
        get() = Flowable.defer {
            // Counting the subscriber and draining the backlog happen under the same lock as
            // emitEvent, so each event goes either to the backlog or to the subject.
            lock.withLock {
                // This runs per subscription because of defer, so each subscriber bumps the count.
                subscriberCount++
                val backlogFlowable = Flowable.fromIterable(queue.toList())
                // clear the queue
                queue.clear()
                val live = UnicastSubject.create<E>()
                val connection = subject.subscribe({ live.onNext(it) }, { live.onError(it) }, { live.onComplete() })
                // This is where our backpressure policy for Subject gets used.
                val eventFlowable = live.toFlowable(BackpressureStrategy.BUFFER)
                // The backlog is sent first, in emit order, and then live events.
                val flowable: Flowable<E> = Flowable.concatArray(
                    backlogFlowable,
                    eventFlowable
                )
                val onSubscriptionDisposed = Action {
                    subscriberCount--
                }

                val onTerminateEvent = Action {
                    subscriberCount--
                }

                // The count drops once when the stream terminates or when it is cancelled.
                flowable.doOnTerminate(onTerminateEvent).doOnCancel(onSubscriptionDisposed).doFinally { connection.dispose() }
            }
        }

}

package com.jalrirel.android.ralretor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable

/**
 * Provides an implementation of an Eventful View Model
 *
 */
internal class EventfulViewModelImplementation<E: Any>: EventfulViewModel<E> {

    /**
     * Keeps events emitted before the view subscribes so they are not lost.
     */
    private val events = EventQueue<E>()
    /**
     * Safe to call from any thread, because the queue locks internally.
     */
    override fun emitEvent(event: E) {
        events.emitEvent(event)
    }

    override fun closeEvents() {
        events.close()
    }

    // Events are delivered on the main thread.
    override val eventStream: Flowable<out E>
        get() = events.flowableStream.observeOn(AndroidSchedulers.mainThread())

}

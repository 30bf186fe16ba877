/*
 * Delegates emitting and closing to an event queue and delivers the stream on
 * SchedulerProvider.main(); each read of eventStream builds a new deferred flowable.
 */
package com.jalrirel.android.framework.viewmodel

import com.jalrirel.android.SchedulerProvider
import io.reactivex.Flowable

internal class EventfulViewModelImplementation<E : Any>: EventfulViewModel<E> {

    private val events = EventQueue<E>()

    override val eventStream: Flowable<E>
        get() = events.asFlowable().observeOn(SchedulerProvider.main())

    override fun emitEvent(event: E) = events.emitEvent(event)

    override fun closeEvents() = events.close()

}

package com.jalrirel.android.ralretor

import io.reactivex.rxjava3.core.Flowable

/**
 * Represents a view model that can emit intermittent
 * / one time events.
 *
 */
interface Eventful<out E : Any> {
    /**
     * A stream of one-time events, unlike a state that is replayed.
     */
    val eventStream: Flowable<out E>
}

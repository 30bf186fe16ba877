package com.jalrirel.android.ralretor

import io.reactivex.rxjava3.core.Flowable

/**
 * Represents a view model that state changes over some time
 *
 */
interface Stateful<out S: Any> {
    val stateStream: Flowable<out S>
    /**
     * The default implementation throws if read before the first setState.
     */
    val currentState: S
}

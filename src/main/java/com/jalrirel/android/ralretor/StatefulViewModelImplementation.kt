/*
 * Keeps state in a LateVariable, so each new subscriber receives the latest state on the main
 * thread.
 */
package com.jalrirel.android.ralretor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable

/**
 * Provides a default implementation of Stateful View Model
 */
internal class StatefulViewModelImplementation<S: Any>: StatefulViewModel<S> {

    private val state = LateVariable<S>()
    /**
     * Throws if read before the first setState, since the backing value is lateinit.
     */
    override val currentState: S
        get() = state.value

    override val stateStream: Flowable<out S>
        get() = state.asFlowable()
            .observeOn(AndroidSchedulers.mainThread())

    override fun setState(state: S) {
        this.state.value = state
    }

    override fun closeState() {
        state.complete()
    }
}

/*
 * Stores state in a LateVariable: setState writes its value, currentState reads it, closeState
 * completes it, and stateStream observes it on SchedulerProvider.main().
 */
package com.jalrirel.android.framework.viewmodel

import com.jalrirel.android.SchedulerProvider
import com.jalrirel.android.framework.LateVariable
import io.reactivex.Flowable

internal class StatefulViewModelImplementation<S : Any>: StatefulViewModel<S> {

    private val state = LateVariable<S>()

    override val stateStream: Flowable<S>
        get() = state.asFlowable().observeOn(SchedulerProvider.main())

    override val currentState: S
        get() = state.value

    override fun setState(state: S) {
        this.state.value = state
    }

    override fun closeState() {
        state.complete()
    }

}

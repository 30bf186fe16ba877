/*
 * Keeps the current pull state in a LateVariable and exposes its latest value and a Flowable of
 * changes through the Store interface.
 */
package com.jalrirel.android.scanning.scanprocess

import com.jalrirel.android.framework.LateVariable
import com.jalrirel.android.store.Store
import io.reactivex.Flowable

class CurrentPullStateStore : Store<PullState> {

    /**
     * Starts as AwaitingScan(false) before any setValue call.
     */
    private val variable = LateVariable<PullState>(PullState.AwaitingScan(false))

    override val currentValue: PullState
        get() = variable.value

    override val valueStream: Flowable<PullState>
        get() = variable.asFlowable()

    override fun setValue(value: PullState) {
        variable.setValue(value)
    }
}

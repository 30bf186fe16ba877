/*
 * Fires triggers and ties their channels to the owner's CompositeDisposable, so disposing it
 * closes them.
 */
package com.jalrirel.android.ralretor

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.Unit

interface TriggerOwner {

    val compositeDisposable: CompositeDisposable

    fun CompositeDisposable.addTrigger(triggerable: Triggerable<*>) {
        add(Disposable.fromAction { triggerable.close() })
    }

    /**
     * trySend succeeds only while a receiver waits in await; otherwise the value is dropped.
     */
    fun Triggerable<Unit>.trigger() {
        (this as BaseTrigger.Trigger0).channel.trySend(Unit)
    }

    fun <T> Triggerable<T>.trigger(value: T) {
        (this as BaseTrigger.Trigger1<T>).channel.trySend(value)
    }

}

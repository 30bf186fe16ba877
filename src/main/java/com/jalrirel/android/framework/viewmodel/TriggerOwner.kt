/*
 * Gives an owner a process tracker, a helper that registers a tracker callback closing an added
 * trigger, and helpers that fire triggers with trySend, so firing never suspends.
 */
package com.jalrirel.android.framework.viewmodel

import com.jalrirel.android.framework.ProcessTracker

interface TriggerOwner {

    val processTracker: ProcessTracker

    fun ProcessTracker.addTrigger(triggerable: Triggerable<*>) {
        addCallback { triggerable.close() }
    }

    fun Triggerable<Unit>.trigger() {
        (this as BaseTrigger.Trigger0).channel.trySend(Unit)
    }

    fun <T> Triggerable<T>.trigger(value: T) {
        (this as BaseTrigger.Trigger1<T>).channel.trySend(value)
    }

}

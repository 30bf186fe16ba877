/*
 * Adds emitting and closing of one-time events to the Eventful stream.
 */
package com.jalrirel.android.ralretor

interface EventfulViewModel<E : Any>: Eventful<E> {
    fun emitEvent(event: E)
    fun closeEvents()
}

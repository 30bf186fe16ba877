/*
 * An event stream that its owner can also emit events into and complete.
 */
package com.jalrirel.android.framework.viewmodel

interface EventfulViewModel<E>: Eventful<E> {

    fun emitEvent(event: E)

    fun closeEvents()

}

/*
 * Factory that returns the queue-backed implementation of EventfulViewModel.
 */
@file:JvmName("EventfulKt")

package com.jalrirel.android.ralretor

fun <E: Any> EventfulViewModel(): EventfulViewModel<E> {
    return EventfulViewModelImplementation()
}

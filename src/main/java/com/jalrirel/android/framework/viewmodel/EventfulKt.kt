/*
 * Factory that creates an event view model backed by an event queue.
 */
@file:JvmName("EventfulKt")

package com.jalrirel.android.framework.viewmodel

fun <S : Any> EventfulViewModel(): EventfulViewModel<S> = EventfulViewModelImplementation<S>()

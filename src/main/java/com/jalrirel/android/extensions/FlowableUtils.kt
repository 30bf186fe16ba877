/*
 * Filters a Boolean stream so it passes on only its true values or only its false values.
 */
package com.jalrirel.android.extensions

import io.reactivex.Flowable

fun Flowable<Boolean>.whenTrue() = filter { it }

fun Flowable<Boolean>.whenFalse() = filter { !it }

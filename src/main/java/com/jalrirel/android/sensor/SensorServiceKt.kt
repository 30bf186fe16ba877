@file:JvmName("SensorServiceKt")

package com.jalrirel.android.sensor

import io.reactivex.Flowable

// Emits the growing list of all items seen so far.
internal fun <T> Flowable<T>.accumulate(): Flowable<List<T>> =
    scan(emptyList<T>()) { list, b -> list + b }

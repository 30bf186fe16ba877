package com.jalrirel.android.extensions

import com.jalrirel.android.models.Optional

import io.reactivex.rxjava3.core.Flowable

/**
 * Filters out all [Optional.None] and unwraps each [Optional.Some.value]
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flowable<Optional<T>>.filterNotNull(): Flowable<T> =
    this.ofType(Optional.Some::class.java).map {
        // ofType has already dropped every None, so only Some values reach this cast.
        it.value as T
    }

/*
 * Unwraps a Flowable of Optional, emitting each Optional.Some's value and dropping every other
 * element.
 */
package com.jalrirel.android.extensions

import com.jalrirel.android.models.Optional

import io.reactivex.Flowable
import io.reactivex.rxkotlin.ofType

fun <T : Any> Flowable<Optional<T>>.filterNotNull(): Flowable<T> = ofType<Optional.Some<T>>().map { it.value }

/*
 * Exposes a stream of one-off events to observers.
 */
package com.jalrirel.android.framework.viewmodel

import io.reactivex.Flowable

interface Eventful<E> {

    val eventStream: Flowable<E>

}

/*
 * Exposes the latest state and a stream of state changes.
 */
package com.jalrirel.android.framework.viewmodel

import io.reactivex.Flowable

interface Stateful<S> {

    val currentState: S

    val stateStream: Flowable<S>

}

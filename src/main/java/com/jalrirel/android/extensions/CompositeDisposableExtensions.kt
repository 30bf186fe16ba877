/*
 * Ties a coroutine Job to an RxJava CompositeDisposable, so disposing the composite cancels the
 * job.
 */
package com.jalrirel.android.extensions

import kotlinx.coroutines.Job
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Job.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(Disposable.fromAction { cancel(null) })
}

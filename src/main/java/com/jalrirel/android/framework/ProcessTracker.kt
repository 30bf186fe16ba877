/*
 * Gathers work so it can be torn down together. RxJava 2 disposables go straight into one
 * CompositeDisposable, while callbacks, RxJava 3 disposables and coroutine jobs are each wrapped
 * as an action that runs on disposal.
 */
package com.jalrirel.android.framework

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Collects disposables, callbacks and jobs that are all released when [stop] is called.
 */
class ProcessTracker {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable) = addCallback(disposable::dispose)

    fun addCallback(callback: () -> Unit) {
        fun invokeCallback(callback: () -> Unit) = callback.invoke()

        disposables.add(Disposables.fromAction { invokeCallback(callback) })
    }

    fun addJob(job: Job) {
        fun cancelJob(job: Job) = job.cancel()

        disposables.add(Disposables.fromAction { cancelJob(job) })
    }

    @Suppress("unused")
    fun launch(
            dispatcher: CoroutineDispatcher = Dispatchers.Main,
            block: suspend () -> Unit
    ) {
        // Each launch makes a fresh scope on the dispatcher, which is Main by default; only the
        // returned Job is tracked, so stop cancels it.
        addJob(CoroutineScope(dispatcher).launch { block() })
    }

    @Suppress("unused")
    fun stop() {
        // After this, a CompositeDisposable disposes anything added to it at once.
        disposables.dispose()
    }
}

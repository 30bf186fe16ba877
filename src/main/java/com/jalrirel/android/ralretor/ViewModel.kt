/*
 * Ties a view model's coroutines and Rx subscriptions to one lifetime. Coroutines started through
 * launch or async run on the main dispatcher under a shared parent job, and each one also adds a
 * cancelling disposable to compositeDisposable. Coroutines created before startCoroutines are held
 * lazily until it runs. close cancels the parent job, closes state and events for stateful or
 * eventful subclasses, and disposes every subscription.
 */
package com.jalrirel.android.ralretor

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class ViewModel : TriggerOwner, Closeable {

    /**
     * A SupervisorJob lets one child fail without cancelling its siblings.
     */
    private val parentJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + parentJob
    private val coroutineScope = CoroutineScope(coroutineContext)

    private val hasStarted = AtomicBoolean(false)
    private val initialJobs = mutableListOf<Job>()

    final override val compositeDisposable = CompositeDisposable()


    fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> {
        val isInitial = !hasStarted.get()
        val start = if (isInitial) CoroutineStart.LAZY else CoroutineStart.DEFAULT // Set job to lazy start if called before startCoroutines().
        val deferred = coroutineScope.async(coroutineContext, start = start, block = block)
        if (isInitial) {
            initialJobs.add(deferred)
        }
        // Disposing compositeDisposable therefore cancels this coroutine as well.
        Disposable.fromAction { deferred.cancel() }.addTo(compositeDisposable)
        return deferred
    }

    override fun close() {
        // Cancelling the parent also cancels lazy jobs that were never started.
        parentJob.cancel()
        (this as? StatefulViewModel<*>)?.closeState()
        (this as? EventfulViewModel<*>)?.closeEvents()
        compositeDisposable.dispose()
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        val isInitial = !hasStarted.get()
        val start = if (isInitial) CoroutineStart.LAZY else CoroutineStart.DEFAULT // Set job to lazy start if called before startCoroutines().
        val job = coroutineScope.launch(coroutineContext, start = start, block = block)
        if (isInitial) {
            initialJobs.add(job)
        }
        Disposable.fromAction { job.cancel() }.addTo(compositeDisposable)
        return job
    }

    /**
     * Starts any Jobs that were launched before [startCoroutines] was called.
     */
    fun startCoroutines() {
        // getAndSet lets only the first call start the held jobs. Later calls do nothing, and jobs
        // created after that start at once.
        if (!hasStarted.getAndSet(true)) {
            initialJobs.apply {
                forEach { it.start() }
            }
        }
    }
}

/*
 * Base view model that runs its coroutines on the main dispatcher as children of one parent Job,
 * so close() cancels all of them at once. Coroutines made through async or launch before
 * startCoroutines() runs are created lazy and queued, then started together on its first call.
 * Later ones start at once. Every job is also registered with the ProcessTracker. close() stops
 * the tracker after closing state and events for subclasses that have them.
 */
package com.jalrirel.android.framework.viewmodel

import com.jalrirel.android.framework.ProcessTracker
import org.kodein.di.bindings.ScopeCloseable
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class ViewModel : TriggerOwner, ScopeCloseable {

    private val parentJob = Job()

    private val coroutineContext: CoroutineContext = Dispatchers.Main + parentJob
    private val coroutineScope = CoroutineScope(coroutineContext)

    private val hasStarted = AtomicBoolean(false)
    /**
     * Holds only the jobs created while hasStarted was false; startCoroutines() starts these and
     * never clears the list.
     */
    private val initialJobs = ArrayList<Job>()

    final override val processTracker = ProcessTracker()

    // Coroutines created before startCoroutines() are held back (lazy) until it is called.
    final fun <T> async(
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> {
        val isLazyCoroutine = !hasStarted.get()
        val startMode = if (isLazyCoroutine) CoroutineStart.LAZY else CoroutineStart.DEFAULT

        // Passing coroutineContext again keeps parentJob as the parent and Main as the dispatcher,
        // so parentJob.cancel() reaches this coroutine.
        return coroutineScope.async(coroutineContext, startMode, block).also {
            if (isLazyCoroutine) { initialJobs.add(it) }

            processTracker.addJob(it)
        }
    }

    override fun close() {
        parentJob.cancel()

        // These subclass cleanups run after the coroutines have been told to cancel.
        if (this is StatefulViewModel<*>) { closeState() }
        if (this is EventfulViewModel<*>) { closeEvents() }

        processTracker.stop()
    }

    final fun launch(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        val isLazyCoroutine = !hasStarted.get()
        val startMode = if (isLazyCoroutine) CoroutineStart.LAZY else CoroutineStart.DEFAULT

        return coroutineScope.launch(coroutineContext, startMode, block).also {
            if (isLazyCoroutine) { initialJobs.add(it) }

            processTracker.addJob(it)
        }
    }

    final fun startCoroutines() {
        // getAndSet makes every call after the first return at once, so queued jobs are started at
        // most once.
        if (hasStarted.getAndSet(true)) { return }

        initialJobs.forEach { it.start() }
    }

}

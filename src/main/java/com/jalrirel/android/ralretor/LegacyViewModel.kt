/*
 * Base class that runs coroutines on the main dispatcher under one parent Job and ties each job to
 * a CompositeDisposable. Coroutines launched before startCoroutines are created lazily and held
 * until that call starts them; later ones start at once. close cancels everything and also closes
 * state or events when the subclass implements those interfaces.
 */
package com.jalrirel.android.ralretor

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Deprecated("Legacy view model")
abstract class LegacyViewModel: TriggerOwner, AutoCloseable {




    private val parentJob = Job()
    private val coroutineContext = Dispatchers.Main +
            parentJob

    val coroutineScope = CoroutineScope(
        context = coroutineContext
    )

    private val hasStarted = AtomicBoolean(false)

    private val initialJobs = mutableListOf<Job>()

    override val compositeDisposable = CompositeDisposable()
    override fun close() {
        parentJob.cancel()
        if(this is StatefulViewModel<*>) this.closeState()
        if(this is EventfulViewModel<*>) this.closeEvents()
        compositeDisposable.dispose()
    }

    fun launch(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Before startCoroutines the job is created LAZY and queued, so launches from a subclass
        // constructor wait until startCoroutines runs them.
        val started = hasStarted.get()
        return coroutineScope.launch(
            context = coroutineContext,
            start = if(started) CoroutineStart.DEFAULT
            else CoroutineStart.LAZY,
            block = block
        ).also {
            if(!started){
                initialJobs.add(it)
            }
        }.apply {
            compositeDisposable.add(Disposable.fromAction { cancel() })
        }
    }

    fun startCoroutines() {
           // getAndSet means repeated calls start the queued jobs only once.
           if(!hasStarted.getAndSet(true)) {
            initialJobs.forEach {job ->
                job.start()
            }
        }
    }

}

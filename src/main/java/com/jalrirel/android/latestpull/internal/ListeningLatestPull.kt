package com.jalrirel.android.latestpull.internal

import io.reactivex.rxjava3.kotlin.addTo
import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.latestpull.LatestPull
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.pulleventapi.models.PullCompleted
import com.jalrirel.android.pulleventapi.models.PullEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ListeningLatestPull(
    messageBus: MessageBus,
    private val store: LatestPullStore
): LatestPull, ApplicationLifecycleBound {

    private val disposeBag = CompositeDisposable()

    init {
        messageBus.allMessages.ofType(PullCompleted::class.java)
            .subscribe { store.reportPullEvent(it.pullEvent) }.addTo(disposeBag)
    }

    /**
     * Reads go to shared storage, so they include pulls written by other store instances.
     */
    override fun getPull(vin: String): PullEvent? {
        return store.getPull(vin)
    }

    /**
     * Start needs no work; all setup happens in init.
     */
    override fun onApplicationStarted() {}

    override fun onApplicationStopped() {
        disposeBag.clear()
    }
}

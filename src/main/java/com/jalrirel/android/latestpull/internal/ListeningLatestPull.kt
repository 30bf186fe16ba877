package com.jalrirel.android.latestpull.internal

import a0.f
import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.latestpull.LatestPull
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.pulleventapi.models.PullCompleted
import com.jalrirel.android.pulleventapi.models.PullEvent
import nb.b_2

internal class ListeningLatestPull(
    messageBus: MessageBus,
    private val store: LatestPullStore
): LatestPull, ApplicationLifecycleBound {

    private val disposeBag = b_2()

    init {
        messageBus.allMessages.d(PullCompleted::class.java)
            .e { store.reportPullEvent(it.pullEvent) }.f(disposeBag)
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
        disposeBag.e()
    }
}

/*
 * Passes completed pulls from the message bus to LatestPullStore and delegates lookups to it. The
 * constructor subscribes, and a ProcessTracker holds the subscription until onApplicationStopped
 * stops it. onApplicationStarted does nothing, so a stopped instance does not subscribe again.
 */
package com.jalrirel.android.pullevent.internal.loader

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.pullevent.models.PullCompleted
import com.jalrirel.android.pullevent.models.PullEvent
import com.jalrirel.android.pullevent.repository.LatestPull

internal class ListeningLatestPull(
    messageBus: MessageBus,
    private val store: LatestPullStore
) : LatestPull, ApplicationLifecycleBound {

    private val processTracker = ProcessTracker()

    init {
        processTracker.addDisposable(
            messageBus.allMessages
                .ofType(PullCompleted::class.java)
                .subscribe { pullCompleted ->
                    store.reportPullEvent(pullCompleted.pullEvent)
                }
        )
    }

    override fun onApplicationStarted() {}

    override fun onApplicationStopped() {
        processTracker.stop()
    }

    /**
     * Reads persistence through the store, so stored pulls are still returned after the
     * subscription stops.
     */
    override fun getPull(vin: String): PullEvent? {
        return store.getPull(vin)
    }
}

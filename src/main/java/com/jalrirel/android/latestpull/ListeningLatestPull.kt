/*
 * From construction, each PullCompleted message on the bus is forwarded to the store, and reads
 * delegate to the same store. The subscription is held by a process tracker and ends when the
 * application stops; starting does nothing.
 */
package com.jalrirel.android.latestpull

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.pulleventapi.models.PullCompleted
import com.jalrirel.android.pulleventapi.models.PullEvent

class ListeningLatestPull(
    messageBus: MessageBus,
    private val store: LatestPullStore,
) : LatestPull, ApplicationLifecycleBound {

    private val processTracker = ProcessTracker()

    init {
        processTracker.addDisposable(
            messageBus.allMessages.ofType(PullCompleted::class.java).subscribe(
                this::onPullCompleted,
            ),
        )
    }

    private fun onPullCompleted(pullCompleted: PullCompleted) {
        store.reportPullEvent(pullCompleted.pullEvent)
    }

    override fun getPull(vin: String): PullEvent? {
        return store.getPull(vin)
    }

    override fun onApplicationStarted() {}

    override fun onApplicationStopped() {
        processTracker.stop()
    }
}

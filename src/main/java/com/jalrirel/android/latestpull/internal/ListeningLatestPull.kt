/*
 * Forwards each PullCompleted message from the bus to LatestPullStore and answers reads straight
 * from that store. The subscription starts in init, is cleared when the application stops and
 * restored when it starts.
 */
package com.jalrirel.android.latestpull.internal

import io.reactivex.rxjava3.kotlin.addTo
import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.latestpull.LatestPull
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.pulleventapi.models.PullCompleted
import com.jalrirel.android.pulleventapi.models.PullEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ListeningLatestPull(
    private val messageBus: MessageBus,
    private val store: LatestPullStore
): LatestPull, ApplicationLifecycleBound {

    private val disposeBag = CompositeDisposable()

    init {
        subscribeToPulls()
    }

    private fun subscribeToPulls() {
        messageBus.allMessages.ofType(PullCompleted::class.java)
            .subscribe { store.reportPullEvent(it.pullEvent) }.addTo(disposeBag)
    }

    override fun getPull(vin: String): PullEvent? {
        return store.getPull(vin)
    }

    /**
     * Start re-subscribes if the subscription was cleared on stop; initial setup happens in init.
     */
    override fun onApplicationStarted() {
        // Only an empty bag resubscribes, so a start without a prior stop does not add a second
        // subscription.
        if (disposeBag.size() == 0) subscribeToPulls()
    }

    override fun onApplicationStopped() {
        // clear, unlike dispose, leaves the bag reusable for the resubscribe on start.
        disposeBag.clear()
    }
}

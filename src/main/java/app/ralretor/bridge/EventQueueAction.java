/*
 * Runs one of two EventQueue callbacks for a fixed queue when the Rx action fires: kind 0 calls
 * onSubscriberCancel, and any other kind calls onSubscriberTerminate.
 */
package app.ralretor.bridge;

import com.jalrirel.android.ralretor.EventQueue;

import io.reactivex.rxjava3.functions.Action;

public final class EventQueueAction implements Action {

    public final int kind;
    public final EventQueue queue;

    public EventQueueAction(EventQueue queue, int i) {
        this.kind = i;
        this.queue = queue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventQueue.onSubscriberCancel(this.queue);
                return;
            default:
                EventQueue.onSubscriberTerminate(this.queue);
                return;
        }
    }
}

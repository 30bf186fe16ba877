/*
 * Defers building a value until the Rx supplier is asked. Kind 0 subscribes to an EventQueue with
 * its backlog, and any other kind calls buildFlowable on a LateVariable.
 */
package app.ralretor.bridge;

import com.jalrirel.android.ralretor.EventQueue;
import com.jalrirel.android.ralretor.LateVariable;

import io.reactivex.rxjava3.functions.Supplier;

public final class LegacyValueSupplier implements Supplier {
    public final Object target;
    public final int kind;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // target is cast only here, so a wrong type throws ClassCastException at get time,
                // not in the constructor.
                return EventQueue.subscribeWithBacklog((EventQueue) this.target);
            default:
                return LateVariable.buildFlowable((LateVariable) this.target);
        }
    }

    public LegacyValueSupplier(int i, Object obj) {
        kind = i;
        target = obj;
    }
}

/*
 * Runs one cleanup step, chosen by kind, when the Rx action fires: 0 calls cancelJob on a
 * TaskHandle, 1 calls closeTrigger on a Triggerable, and any other value calls completeSubject on
 * a TaskScope.
 */
package app.ralretor.bridge;

import app.coroutines.TaskHandle;
import app.coroutines.TaskScope;

import com.jalrirel.android.extensions.CompositeDisposableExtensionsKt;
import com.jalrirel.android.ralretor.LegacyViewModel;
import com.jalrirel.android.ralretor.TriggerOwner;
import com.jalrirel.android.ralretor.Triggerable;

import io.reactivex.rxjava3.functions.Action;

public final class TriggerCleanupAction implements Action {
    public final int kind;
    /**
     * Held as Object and cast in run, so its type must match kind or run throws
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LegacyViewModel.cancelJob((TaskHandle) this.target);
                return;
            case 1:
                TriggerOwner.DefaultImpls.closeTrigger((Triggerable) this.target);
                return;
            default:
                CompositeDisposableExtensionsKt.completeSubject((TaskScope) this.target);
                return;
        }
    }

    public TriggerCleanupAction(int i, Object obj) {
        kind = i;
        target = obj;
    }
}

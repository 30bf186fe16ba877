/*
 * Receives lifecycle events and handles each one in one of three ways, chosen by the opcode given
 * at construction. The payload is cast to whatever type that branch needs. Opcode 0 forwards the
 * state, owner and event to ExtensionsKt.onLifecycleEvent. Opcode 1 stores the event's target
 * state on a NavControllerImpl and passes the event to every NavBackStackEntry in its list f. Any
 * other opcode toggles field h on a SavedStateRegistryImpl. A payload of the wrong type throws
 * ClassCastException on the first event.
 */
package app.compose.wrappers;

import androidx.compose.runtime.MutableState;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jalrirel.android.componentlibrary.ExtensionsKt;

import androidx.navigation.NavBackStackEntry;

import androidx.navigation.internal.NavControllerImpl;

import java.util.List;

import androidx.savedstate.internal.SavedStateRegistryImpl;

public final class LifecycleEventHandler implements LifecycleEventObserver {
    public final int opcode;
    public final Object payload;

    public LifecycleEventHandler(int i, Object obj) {
        this.opcode = i;
        this.payload = obj;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.opcode;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ExtensionsKt.onLifecycleEvent((MutableState) obj, lifecycleOwner, event);
                return;
            case 1:
                NavControllerImpl navStateHolder = (NavControllerImpl) obj;
                // q is written before the null check on c, so the target state is recorded even
                // when no entries are updated.
                navStateHolder.q = event.getTargetState();
                if (navStateHolder.c != null) {
                    // Iterate over a copy so the entries can be updated safely
                    for (NavBackStackEntry navBackStackEntry : (List<NavBackStackEntry>) CollectionsKt.toMutableList(navStateHolder.f)) {
                        // The entry takes the event's target state as its host state, then updates.
                        navBackStackEntry.handleLifecycleEvent(event);
                    }
                    return;
                }
                return;
            default:
                SavedStateRegistryImpl visibilityTracker = (SavedStateRegistryImpl) obj;
                // h becomes true on ON_START and false on ON_STOP. Every other event, such as
                // ON_RESUME or ON_DESTROY, leaves h as it was.
                if (event == Lifecycle.Event.ON_START) {
                    visibilityTracker.h = true;
                    return;
                } else {
                    if (event == Lifecycle.Event.ON_STOP) {
                        visibilityTracker.h = false;
                        return;
                    }
                    return;
                }
        }
    }
}

/*
 * A flow collector that writes each emitted value into a mutable value holder and returns Unit
 * right away, never suspending. The mode picks a branch, but every mode performs the same
 * setValue.
 */
package app.vehicle.picker;

import kotlinx.coroutines.flow.FlowCollector;

import runtime.MutableValueHolder;
import androidx.compose.runtime.ValueHolder;

import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateCollector implements FlowCollector {
    public final int mode;
    public final ValueHolder state;

    public StateCollector(ValueHolder valueHolder, int i) {
        this.mode = i;
        this.state = valueHolder;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (mode) {
            case 0: {
                // Mode 0 casts the value to NavBackStackEntry first, so emitting anything else
                // throws ClassCastException before the holder is touched.
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                ((MutableValueHolder) state).setValue(navBackStackEntry);
                return Unit.INSTANCE;
            }
            case 1: {
                ((MutableValueHolder) state).setValue(obj);
                return Unit.INSTANCE;
            }
            default: {
                ((MutableValueHolder) state).setValue(obj);
                return Unit.INSTANCE;
            }
        }
    }
}

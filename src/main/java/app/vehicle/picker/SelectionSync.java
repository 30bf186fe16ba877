/*
 * Keeps the host's WorkSpecTracker in line with a set of selected back stack entries held in a
 * compose state. Mode 0 pushes the whole current selection into the tracker. Any other mode
 * updates a single entry according to whether it is in that set.
 */
package app.vehicle.picker;

import androidx.navigation.NavBackStackEntry;
import navigation.WorkSpecTracker;

import runtime.BatteryTestCallback;
import runtime.ComposeScope;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.Set;

public final class SelectionSync extends Lambda implements Function1 {
    public final int mode;
    public final PickerHost scope;
    public final ComposeScope selected;

    public SelectionSync(PickerHost pickerHost, BatteryTestCallback batteryTestCallback, int i) {
        super(1);
        this.mode = i;
        this.scope = pickerHost;
        this.selected = batteryTestCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            // Every entry in the current selection is added; the invoke argument is ignored.
            // Entries the tracker already holds are passed to add again.
            case 0: {
                Set set = (Set) selected.getValue();
                WorkSpecTracker workSpecTracker = ((PickerHost) scope).tracker();
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    workSpecTracker.add((NavBackStackEntry) it.next());
                }
                return Unit.INSTANCE;
            }
            // Given one entry, it is added if the current selection contains it. Otherwise it is
            // removed from the tracker with false as the second argument.
            default:
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                boolean contains = ((Set) selected.getValue()).contains(navBackStackEntry);
                PickerHost pickerHost = (PickerHost) scope;
                if (contains) {
                    pickerHost.tracker().add(navBackStackEntry);
                } else {
                    pickerHost.tracker().remove(navBackStackEntry, false);
                }
                return Unit.INSTANCE;
        }
    }
}

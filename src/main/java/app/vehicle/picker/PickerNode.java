/*
 * A navigation destination that keeps a four-argument composable, given to it at construction, as
 * its onSelect content.
 */
package app.vehicle.picker;

import navigation.DestinationMarker;
import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class PickerNode extends NavDestination implements DestinationMarker {
    public final Function4 onSelect;

    public PickerNode(PickerHost host, ComposableLambdaImpl onSelect) {
        super(host);
        this.onSelect = onSelect;
    }
}

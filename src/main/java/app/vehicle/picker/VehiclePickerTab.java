/*
 * Builds one of two navigation destinations on top of ListenerRegistry. Kind 0 is bound to a
 * PickerHost under the fixed route "vehicle-picker" and produces a PickerNode. Kind 1 is bound to
 * a DialogHost under a caller-given route and produces a DialogDestination. Both pass the captured
 * composable content to the destination they create.
 */
package app.vehicle.picker;

import androidx.navigation.NavDestination;
import navigation.TrackerProvider;

import dialog.DialogDestination;
import dialog.DialogHost;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import work.constraints.ListenerRegistry;

public final class VehiclePickerTab extends ListenerRegistry {
    public final int kind;
    public final TrackerProvider host;
    public final ComposableLambdaImpl content;

    public VehiclePickerTab(PickerHost pickerHost, ComposableLambdaImpl composableLambdaImpl) {
        super(pickerHost, "vehicle-picker");
        this.kind = 0;
        this.host = pickerHost;
        this.content = composableLambdaImpl;
    }

    public VehiclePickerTab(DialogHost dialogHost, String route, ComposableLambdaImpl composableLambdaImpl) {
        super(dialogHost, route);
        this.kind = 1;
        this.host = dialogHost;
        this.content = composableLambdaImpl;
    }

    @Override // work.constraints.ListenerRegistry
    public NavDestination build() {
        switch (kind) {
            case 1:
                return (DialogDestination) super.build();
            default:
                return super.build();
        }
    }

    @Override // work.constraints.ListenerRegistry
    public final NavDestination createDestination() {
        switch (kind) {
            case 0:
                return new PickerNode((PickerHost) host, content);
            default:
                return new DialogDestination((DialogHost) host, content);
        }
    }
}

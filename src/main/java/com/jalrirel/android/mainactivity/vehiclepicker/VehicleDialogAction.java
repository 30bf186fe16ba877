/*
 * Lets one Function0 class serve three vehicle-dialog actions. Each one receives the same two
 * stored Function0 values, always in the same order. The selector decides whether the add-by-scan
 * dialog or one of two create-vehicle dialog actions runs.
 */
package com.jalrirel.android.mainactivity.vehiclepicker;

import kotlin.jvm.functions.Function0;

public final class VehicleDialogAction implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final Function0 actionHolder$delegate;
    public final Function0 context;

    public VehicleDialogAction(Function0 actionHolder$delegate, Function0 context, int selector) {
        this.selector = selector;
        this.actionHolder$delegate = actionHolder$delegate;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 runs the add-by-scan action and selector 1 runs the first create-vehicle
        // action. Any other value runs the second create-vehicle action.
        switch (this.selector) {
            case 0:
                return CreateVehicleDialogKt$AddVehicleByScanDialog$2.runActions(this.actionHolder$delegate, this.context);
            case 1:
                return CreateVehicleDialogKt$CreateVehicleDialog$1.runActions(this.actionHolder$delegate, this.context);
            default:
                return CreateVehicleDialogKt$CreateVehicleDialog$2.runActions(this.actionHolder$delegate, this.context);
        }
    }
}

/*
 * Defers a tap handler for one of the scan page sections. It captures a UI scope, two inspection
 * states, a Context and a callback, and forwards all five in the same order to the handler chosen
 * by kind. One constructor takes kind from the caller, and the other fixes it at 5.
 */
package app.ui.lambdas2;

import app.coroutines.UiScope;

import inspection.InspectState;

import android.content.Context;

import com.jalrirel.android.mainactivity.scanpage.elements.MiddleSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.RepairToolsSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.VehicleInformationSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.WaysToSaveMoneySectionKt;

import kotlin.jvm.functions.Function0;

public final class ScanSectionInvoker implements Function0 {
    public final int kind;
    public final Context context;
    public final UiScope scope;
    public final Function0 callback;
    public final InspectState state;
    public final InspectState secondState;

    /**
     * Accepts any kind; 0 to 5 pick named handlers, and 6 or any other value reaches the default.
     * Parameter order here is first state, context, then second state.
     */
    public ScanSectionInvoker(UiScope scope, InspectState inspectState, Context context, InspectState inspectState2, Function0 function0, int i) {
        this.kind = i;
        this.scope = scope;
        this.state = inspectState;
        this.context = context;
        this.secondState = inspectState2;
        this.callback = function0;
    }

    /**
     * Builds the kind 5 handler, with both states before the context, unlike the other
     * constructor. Mixing up Context and InspectState would not compile, but the two states share
     * a type and can be swapped silently.
     */
    public ScanSectionInvoker(UiScope scope, InspectState inspectState, InspectState inspectState2, Context context, Function0 function0) {
        this.kind = 5;
        this.scope = scope;
        this.state = inspectState;
        this.callback = function0;
        this.context = context;
        this.secondState = inspectState2;
    }

    @Override
    public final Object invoke() {
        // Every target receives scope, state, secondState, context and callback in that order,
        // whichever constructor built the instance.
        switch (this.kind) {
            case 0:
                return MiddleSectionKt.trackWearItemsTapAndLaunch(this.scope, this.state, this.secondState, this.context, this.callback);
            case 1:
                return MiddleSectionKt.trackLogbookTapAndLaunch(this.scope, this.state, this.secondState, this.context, this.callback);
            case 2:
                return RepairToolsSectionKt.onScheduleServiceClicked(this.scope, this.state, this.secondState, this.context, this.callback);
            case 3:
                return RepairToolsSectionKt.onManualDiagnosticsClicked(this.scope, this.state, this.secondState, this.context, this.callback);
            case 4:
                return VehicleInformationSectionKt.onVehicleValueClick(this.scope, this.state, this.secondState, this.context, this.callback);
            case 5:
                return VehicleInformationSectionKt.onRecallAlertsClick(this.scope, this.state, this.secondState, this.context, this.callback);
            default:
                return WaysToSaveMoneySectionKt.onWaysToSaveMoneyClicked(this.scope, this.state, this.secondState, this.context, this.callback);
        }
    }
}

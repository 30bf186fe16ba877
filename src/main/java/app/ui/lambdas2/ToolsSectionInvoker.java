/*
 * Defers one of four tool and vehicle-information click handlers, passing the captured pair
 * callback, inspection state and Context to each in that order. Kinds 0 to 2 select specific
 * handlers, and any other value selects the last one.
 */
package app.ui.lambdas2;

import callbacks.PairCallback;

import inspection.InspectState;

import android.content.Context;

import com.jalrirel.android.mainactivity.scanpage.elements.RepairToolsSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.VehicleInformationSectionKt;

import kotlin.jvm.functions.Function0;

public final class ToolsSectionInvoker implements Function0 {
    public final PairCallback callback;
    public final int kind;
    public final Context context;
    public final InspectState state;

    /**
     * Only stores references without checks, so a null argument reaches the chosen handler
     * unchanged.
     */
    public ToolsSectionInvoker(PairCallback pairCallback, InspectState inspectState, Context context, int i) {
        this.kind = i;
        this.callback = pairCallback;
        this.state = inspectState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RepairToolsSectionKt.onAiMechanicClicked(this.callback, this.state, this.context);
            case 1:
                return RepairToolsSectionKt.onCallMechanicClicked(this.callback, this.state, this.context);
            case 2:
                return VehicleInformationSectionKt.onEmissionsPrecheckClick(this.callback, this.state, this.context);
            default:
                return VehicleInformationSectionKt.onIssueForecastClick(this.callback, this.state, this.context);
        }
    }
}

/*
 * Defers one of three section click handlers, each receiving the captured Context and inspection
 * state; kinds 0 and 1 select specific handlers, and any other value selects the third.
 */
package app.ui.lambdas2;

import inspection.InspectState;

import android.content.Context;

import com.jalrirel.android.mainactivity.scanpage.elements.MiddleSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.RepairToolsSectionKt;

import kotlin.jvm.functions.Function0;

public final class SectionInvoker implements Function0 {
    public final int kind;
    public final Context context;
    public final InspectState state;

    public SectionInvoker(Context context, InspectState inspectState, int i) {
        this.kind = i;
        this.context = context;
        this.state = inspectState;
    }

    @Override
    public final Object invoke() {
        // Both captured values go unchanged, context first, to whichever handler runs.
        switch (this.kind) {
            case 0:
                return MiddleSectionKt.scrollToMaintenancePageOnClick(this.context, this.state);
            case 1:
                return RepairToolsSectionKt.onDashLightLibraryClicked(this.context, this.state);
            default:
                return RepairToolsSectionKt.onInspectClicked(this.context, this.state);
        }
    }
}

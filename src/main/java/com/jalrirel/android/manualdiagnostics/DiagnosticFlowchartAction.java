/*
 * Wraps three manual-diagnostics page actions on one DiagnosticFlowchartActivity as a Function0.
 * The activity is the only data passed along. The selector chooses between the first action and
 * the primary or secondary action of the second group.
 */
package com.jalrirel.android.manualdiagnostics;

import kotlin.jvm.functions.Function0;

public final class DiagnosticFlowchartAction implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final DiagnosticFlowchartActivity activity;

    public DiagnosticFlowchartAction(DiagnosticFlowchartActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        DiagnosticFlowchartActivity activity = this.activity;
        // Selector 0 runs the first action and 1 runs the primary action. Any other value runs the
        // secondary action.
        switch (selector) {
            case 0:
                return DiagnosticFlowchartActivity$ManualDiagnosticsPage$1.runAction(activity);
            case 1:
                return DiagnosticFlowchartActivity$ManualDiagnosticsPage$2.runPrimaryAction(activity);
            default:
                return DiagnosticFlowchartActivity$ManualDiagnosticsPage$2.runSecondaryAction(activity);
        }
    }
}

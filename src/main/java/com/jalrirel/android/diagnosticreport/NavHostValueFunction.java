/*
 * Function1 bound to an activity that accepts one untyped value and routes it by kind to one of
 * four handlers. Each handler takes the activity plus that value, and invoke returns its result.
 */
package com.jalrirel.android.diagnosticreport;

import kotlin.jvm.functions.Function1;

public final class NavHostValueFunction implements Function1 {
    public final int kind;
    public final DiagnosticReportActivity activity;

    public NavHostValueFunction(DiagnosticReportActivity diagnosticReportActivity, int i) {
        this.kind = i;
        this.activity = diagnosticReportActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The expected argument differs by kind: 0 and 1 need a Boolean, 2 a String, and 3 or any
        // other value an Integer. Unboxing a null Boolean or Integer throws NullPointerException.
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.startShareScan(this.activity, booleanValue);
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$3.launchScopedAction(this.activity, booleanValue2);
            case 2:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$3.openUrl(this.activity, (String) obj);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$6.trackRatedCfcPopUp(this.activity, ((Integer) obj).intValue());
        }
    }
}

/*
 * Function0 that holds an activity and a Context from construction and passes both to a
 * goToMechanicHotline handler chosen by kind when invoked. It returns that handler's result.
 */
package com.jalrirel.android.diagnosticreport;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class NavHostContextSupplier implements Function0 {
    public final int kind;
    public final DiagnosticReportActivity activity;
    public final Context context;

    public NavHostContextSupplier(DiagnosticReportActivity diagnosticReportActivity, Context context, int i) {
        this.kind = i;
        this.activity = diagnosticReportActivity;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 selects the $1$1$1 handler; every other value, negatives included, falls
        // through to the $1$1$3 one.
        switch (this.kind) {
            case 0:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.goToMechanicHotline(this.activity, this.context);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$3.goToMechanicHotline(this.activity, this.context);
        }
    }
}

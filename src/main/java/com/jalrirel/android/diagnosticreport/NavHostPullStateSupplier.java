/*
 * Function0 that captures an activity, a Context and a PullState at construction and passes all
 * three to a goToScheduleService handler on each invoke, returning its result. The fields are
 * final, so every call reuses the same captured objects.
 */
package com.jalrirel.android.diagnosticreport;

import android.content.Context;

import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel;

import kotlin.jvm.functions.Function0;

public final class NavHostPullStateSupplier implements Function0 {
    public final int kind;
    public final DiagnosticReportActivity activity;
    public final Context context;
    public final DiagnosticReportViewModel.PullState pullState;

    public NavHostPullStateSupplier(DiagnosticReportActivity diagnosticReportActivity, Context context, DiagnosticReportViewModel.PullState pullState, int i) {
        this.kind = i;
        this.activity = diagnosticReportActivity;
        this.context = context;
        this.pullState = pullState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 picks the $1$1$1 handler; 1 and any other value, negatives included, pick the
        // $1$1$3 one.
        switch (this.kind) {
            case 0:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.goToScheduleService(this.activity, this.context, this.pullState);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$3.goToScheduleService(this.activity, this.context, this.pullState);
        }
    }
}

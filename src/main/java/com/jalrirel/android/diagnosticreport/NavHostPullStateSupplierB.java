/*
 * Function0 that captures an activity and a PullState and, when invoked with no arguments,
 * forwards both to a cost-request handler chosen by kind. It returns that handler's result.
 */
package com.jalrirel.android.diagnosticreport;

import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel;

import kotlin.jvm.functions.Function0;

public final class NavHostPullStateSupplierB implements Function0 {
    public final int kind;
    public final DiagnosticReportActivity activity;
    public final DiagnosticReportViewModel.PullState pullState;

    public NavHostPullStateSupplierB(DiagnosticReportActivity diagnosticReportActivity, DiagnosticReportViewModel.PullState pullState, int i) {
        this.kind = i;
        this.activity = diagnosticReportActivity;
        this.pullState = pullState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 reaches requestCost2 on $1$1$1; every other value goes to requestCost3 on
        // $1$1$3, so an out-of-range kind never fails here.
        switch (this.kind) {
            case 0:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.requestCost2(this.activity, this.pullState);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$3.requestCost3(this.activity, this.pullState);
        }
    }
}

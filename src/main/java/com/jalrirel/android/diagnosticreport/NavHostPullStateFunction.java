/*
 * Function1 holding an activity and a PullState that takes a String and forwards all three to a
 * zip setter, returning its result.
 */
package com.jalrirel.android.diagnosticreport;

import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel;

import kotlin.jvm.functions.Function1;

public final class NavHostPullStateFunction implements Function1 {
    public final int kind;
    public final DiagnosticReportActivity activity;
    public final DiagnosticReportViewModel.PullState pullState;

    public NavHostPullStateFunction(DiagnosticReportActivity diagnosticReportActivity, DiagnosticReportViewModel.PullState pullState, int i) {
        this.kind = i;
        this.activity = diagnosticReportActivity;
        this.pullState = pullState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 calls setZip2 on the $1$1$1 handler and any other kind calls setZip3 on $1$1$3. A
        // non-String argument throws ClassCastException, while null passes through the cast.
        switch (this.kind) {
            case 0:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.setZip2(this.activity, this.pullState, (String) obj);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$3.setZip3(this.activity, this.pullState, (String) obj);
        }
    }
}

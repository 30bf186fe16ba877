/*
 * Wraps four no-argument navigation callbacks for the diagnostic report activity in one Function0
 * type; the variant chosen at construction selects close, back, navigate-up or dismiss, and the
 * captured activity is passed to each.
 */
package com.jalrirel.android.diagnosticreport;

import kotlin.jvm.functions.Function0;

// Shared lambda class; variant selects which lambda body runs.
public final class DiagnosticReportNavHostFunction0 implements Function0<Object>
{
    public final int variant;
    public final DiagnosticReportActivity activity;

    /**
     * Takes the activity first and the variant second, the reverse of the argument order in the
     * other shared lambda classes.
     */
    public DiagnosticReportNavHostFunction0(DiagnosticReportActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Any variant outside 0 to 2 runs onDismiss.
        switch (this.variant) {
            case 0:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5.onCloseClicked(this.activity);
            case 1:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.onBackClicked(this.activity);
            case 2:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$4.onNavigateUp(this.activity);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$6.onDismiss(this.activity);
        }
    }
}

/*
 * Function1 bound to one NavHostController that routes a single untyped argument to a navigation
 * method selected by kind. It returns that method's result.
 */
package com.jalrirel.android.diagnosticreport;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

/**
 * Forwards one argument to a navigation handler for the bound NavHostController. Kinds 0 and 1 use the $1$1$1
 * handlers; kind 2 and any unmatched kind use the $1$1$3 ones.
 */
public final class NavHostNestedDispatchFunction implements Function1 {
    public final int kind;
    public final NavHostController source;

    public NavHostNestedDispatchFunction(NavHostController navHostController, int i) {
        this.kind = i;
        this.source = navHostController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 and any kind outside 0 to 2 cast the argument to String. Kinds 1 and 2 unbox an
        // Integer, so a null there throws NullPointerException.
        switch (this.kind) {
            case 0:
                // A null String passes through to navigateToReport, since casting null never
                // fails.
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.navigateToReport(this.source, (String) obj);
            case 1:
                int intValue = ((Integer) obj).intValue();
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.navigateToAdditionalInfo(this.source, intValue);
            case 2:
                int intValue2 = ((Integer) obj).intValue();
                // Kinds 1 and 2 both call navigateToAdditionalInfo with the same unboxed index and
                // differ only in which handler class serves it.
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$3.navigateToAdditionalInfo(this.source, intValue2);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$3.navigateToStatusCodeExplanation(this.source, (String) obj);
        }
    }
}

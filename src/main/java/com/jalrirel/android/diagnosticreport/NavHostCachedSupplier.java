/*
 * Function0 with no state whose invoke returns the result of
 * DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$8.doNothing() on every call.
 */
package com.jalrirel.android.diagnosticreport;

import kotlin.jvm.functions.Function0;

public final class NavHostCachedSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$8.doNothing();
    }
}

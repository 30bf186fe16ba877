/*
 * Function0 that captures a Function1 and, when invoked, hands it to one of six share-scan
 * handlers selected by kind. It returns that handler's result.
 */
package com.jalrirel.android.diagnosticreport.internal.pages;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DiagnosticReportPageSupplier implements Function0 {
    public final int kind;
    public final Function1 function;

    public DiagnosticReportPageSupplier(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.function;
        // Kinds 0 to 2 use DiagnosticReportPageKt$DiagnosticReportPage$2 and kinds 3 to 5 use the
        // matching IssueSelectedPageKt$IssueSelectedPage$3 handler, in the order top-bar off, on,
        // menu off. Any kind above 5 or below 0 also reaches onShareScanOffFromMenu on the
        // issue-selected page.
        switch (i) {
            case 0:
                return DiagnosticReportPageKt$DiagnosticReportPage$2.onShareScanOffFromTopBar(function1);
            case 1:
                return DiagnosticReportPageKt$DiagnosticReportPage$2.onShareScanOn(function1);
            case 2:
                return DiagnosticReportPageKt$DiagnosticReportPage$2.onShareScanOffFromMenu(function1);
            case 3:
                return IssueSelectedPageKt$IssueSelectedPage$3.onShareScanOffFromTopBar(function1);
            case 4:
                return IssueSelectedPageKt$IssueSelectedPage$3.onShareScanOn(function1);
            default:
                return IssueSelectedPageKt$IssueSelectedPage$3.onShareScanOffFromMenu(function1);
        }
    }
}

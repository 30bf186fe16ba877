package com.jalrirel.android.diagnosticreport;

import d3.i_2;

import kotlin.jvm.functions.Function1;

/**
 * Selects an argument configurator by kind: 0 issue id, 1 fix index, and any other value issue
 * title.
 */
public final class NavHostDispatchFunction implements Function1 {

    public final int kind;

    public NavHostDispatchFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The cast comes before the switch, so a non-i_2 argument throws ClassCastException for
        // every kind.
        i_2 argumentBuilder = (i_2) obj;
        switch (i) {
            case 0:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5.configureIssueIdArgument(argumentBuilder);
            case 1:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5.configureFixIdxArgument(argumentBuilder);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5.configureIssueTitleArgument(argumentBuilder);
        }
    }
}

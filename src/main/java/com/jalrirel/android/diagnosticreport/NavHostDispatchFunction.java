/*
 * Function1 that receives a NavArgumentBuilder and hands it to one of three argument-configuring
 * methods on DiagnosticReportActivity$DiagnosticReportNavHost$5. The kind fixed at construction
 * picks the method, and invoke returns that method's result.
 */
package com.jalrirel.android.diagnosticreport;

import androidx.navigation.NavArgumentBuilder;

import kotlin.jvm.functions.Function1;

public final class NavHostDispatchFunction implements Function1 {

    public final int kind;

    public NavHostDispatchFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The cast comes before the switch, so a non-NavArgumentBuilder argument throws ClassCastException for
        // every kind.
        NavArgumentBuilder argumentBuilder = (NavArgumentBuilder) obj;
        // Kind 0 configures the issue id argument and kind 1 the fix index; kind 2 and any other
        // value, such as -1 or 7, configure the issue title.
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

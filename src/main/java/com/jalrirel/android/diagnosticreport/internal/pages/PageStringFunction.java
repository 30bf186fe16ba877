/*
 * Function1 holding another Function1 that takes a String and passes it, with that held function,
 * to relayText for kind 0 or relayTextSecondary for any other kind. It returns the result.
 */
package com.jalrirel.android.diagnosticreport.internal.pages;

import kotlin.jvm.functions.Function1;

public final class PageStringFunction implements Function1 {
    public final int kind;
    public final Function1 function;

    public PageStringFunction(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        // The cast precedes the switch, so a non-String argument throws ClassCastException for
        // every kind, while null passes through.
        String str = (String) obj;
        switch (i) {
            case 0:
                return DiagnosticReportPageKt$DiagnosticReportPage$4$1.relayText(function1, str);
            default:
                return DiagnosticReportPageKt$DiagnosticReportPage$4$1.relayTextSecondary(function1, str);
        }
    }
}

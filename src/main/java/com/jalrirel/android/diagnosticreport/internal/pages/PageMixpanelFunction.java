/*
 * Function1 that holds a Mixpanel instance, takes an Integer and passes both to an onRatedCfc
 * handler chosen by kind, returning its result.
 */
package com.jalrirel.android.diagnosticreport.internal.pages;

import com.jalrirel.android.mixpanel.Mixpanel;

import kotlin.jvm.functions.Function1;

public final class PageMixpanelFunction implements Function1 {
    public final int kind;
    public final Mixpanel mixpanel;

    public PageMixpanelFunction(Mixpanel mixpanel, int i) {
        this.kind = i;
        this.mixpanel = mixpanel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The Integer is unboxed before the switch, so a null or non-Integer argument fails for
        // every kind before any handler runs.
        int intValue = ((Integer) obj).intValue();
        Mixpanel mixpanel = this.mixpanel;
        switch (i) {
            case 0:
                return DiagnosticReportPageKt$DiagnosticReportPage$4$1.onRatedCfc(mixpanel, intValue);
            default:
                return IssueSelectedPageKt$IssueSelectedPage$4$1.onRatedCfc(mixpanel, intValue);
        }
    }
}

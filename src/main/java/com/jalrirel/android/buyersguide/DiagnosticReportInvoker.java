/*
 * A stateless zero-argument Kotlin callback whose invoke() returns the result of calling noOp().
 */
package com.jalrirel.android.buyersguide;

import kotlin.jvm.functions.Function0;

public final class DiagnosticReportInvoker implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return BuyersGuideActivity$DiagnosticReportNavHost$1$1$1.noOp();
    }
}

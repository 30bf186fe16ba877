package com.jalrirel.android.diagnosticreport;

import android.content.Context;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/**
 * The stored value is untyped. Kinds 0 and 1 expect a NavHostController and any other kind a Context, so a
 * mismatch fails only when invoked, not at construction.
 */
public final class NavHostObjectSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public NavHostObjectSupplier(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.navigateToEmissionsResults((NavHostController) obj);
            case 1:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$8$3.popBackStack((NavHostController) obj);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$6.openMechanicHotline((Context) obj);
        }
    }
}

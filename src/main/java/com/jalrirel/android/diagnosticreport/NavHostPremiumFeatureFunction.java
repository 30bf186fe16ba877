/*
 * Function4 that adapts a four-argument premium-sell callback to a runSellPageFlow handler, adding
 * the activity and Context held from construction. Each call casts its arguments in order to
 * UserPremiumStatus, PremiumSellEntryPoint, PremiumFeature and Function0, then returns the
 * handler's result.
 */
package com.jalrirel.android.diagnosticreport;

import android.content.Context;

import com.jalrirel.android.appbilling.UserPremiumStatus;
import com.jalrirel.android.premiumsell.PremiumFeature;
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.functions.Function0;

public final class NavHostPremiumFeatureFunction implements Function4 {
    public final int kind;
    public final DiagnosticReportActivity activity;
    public final Context context;

    public NavHostPremiumFeatureFunction(DiagnosticReportActivity diagnosticReportActivity, Context context, int i) {
        this.kind = i;
        this.activity = diagnosticReportActivity;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Kind 0 uses the $1$1$1 handler and every other kind uses $1$1$3. The casts are evaluated
        // as call arguments, so a mismatched argument throws ClassCastException before either
        // handler runs.
        switch (this.kind) {
            case 0:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$1.runSellPageFlow(this.activity, this.context, (UserPremiumStatus) obj, (PremiumSellEntryPoint) obj2, (PremiumFeature) obj3, (Function0) obj4);
            default:
                return DiagnosticReportActivity$DiagnosticReportNavHost$5$1$1$3.runSellPageFlow(this.activity, this.context, (UserPremiumStatus) obj, (PremiumSellEntryPoint) obj2, (PremiumFeature) obj3, (Function0) obj4);
        }
    }
}

package com.jalrirel.android.buyersguide;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class BuyersGuideInvoker implements Function0 {
    // Selects which body invoke() runs
    public final int kind;
    public final Object target;

    /**
     * kind isn't checked here. Kinds 0 to 2 need a NavHostController target and any other value a
     * BuyersGuideActivity. A wrong type throws ClassCastException only when invoke() runs.
     */
    public BuyersGuideInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BuyersGuideActivity$DiagnosticReportNavHost$1$1$1.navigateToChecklist((NavHostController) this.target);
            case 1:
                return BuyersGuideActivity$DiagnosticReportNavHost$1$1$1.navigateToVehiclePicker((NavHostController) this.target);
            case 2:
                return BuyersGuideActivity$DiagnosticReportNavHost$1$1$2.navigateBack((NavHostController) this.target);
            default:
                return BuyersGuideActivity$DiagnosticReportNavHost$1$1$1.openIssueForecast((BuyersGuideActivity) this.target);
        }
    }
}

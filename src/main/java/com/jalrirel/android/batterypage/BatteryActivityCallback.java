package com.jalrirel.android.batterypage;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback. kind picks one of six battery page actions.
 */
public final class BatteryActivityCallback implements Function0 {


    public final int kind;
    public final Object target;

    public BatteryActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 require a BatteryActivity target. Any other kind takes a NavHostController and pops the
        // back stack. The target is cast only when invoked, so a wrong pairing fails late.
        switch (kind) {
            case 0:
                return BatteryActivity$BatteryWearItemPage$2.navigateBack((BatteryActivity) target);
            case 1:
                return BatteryActivity$BatteryWearItemPage$3$1.invoke$reloadBatteryData((BatteryActivity) target);
            case 2:
                return BatteryActivity$onCreate$1$1$1$1.cancelRetryDialog((BatteryActivity) target);
            case 3:
                return BatteryActivity$onCreate$1$1$1$2.startIgnitionTest((BatteryActivity) target);
            case 4:
                return BatteryActivity$onCreate$1$1$1$2.navigateUp((BatteryActivity) target);
            default:
                return BatteryActivity$onCreate$1$1$1$2.popBackStack((NavHostController) target);

        }
    }
}

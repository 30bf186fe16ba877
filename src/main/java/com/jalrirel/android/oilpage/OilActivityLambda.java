/*
 * Lets an OilActivity expose five no-argument actions through one Function0 type. The index set at
 * construction picks which static handler receives the activity when invoke runs.
 */
package com.jalrirel.android.oilpage;

import kotlin.jvm.functions.Function0;

public final class OilActivityLambda implements Function0 {
    public final OilActivity activity;

    public OilActivityLambda(OilActivity oilActivity, int i) {
        this.activity = oilActivity;
        this.switchIndex = i;
    }

    public final int switchIndex;

    @Override
    public final Object invoke() {
        // Indices 0 to 3 select navigateBack, reloadOilStatus2, startAiMechanicSell and
        // openAiMechanic. Any other value, such as 4 or -1, runs cancelRetryDialog.
        switch (switchIndex) {
            case 0:
                return com.jalrirel.android.oilpage.OilActivity$OilWearItemPage$2.navigateBack(activity);
            case 1:
                return com.jalrirel.android.oilpage.OilActivity$OilWearItemPage$3$1.reloadOilStatus2(activity);
            case 2:
                return com.jalrirel.android.oilpage.OilActivity$OilWearItemPage$3$1.startAiMechanicSell(activity);
            case 3:
                return com.jalrirel.android.oilpage.OilActivity$OilWearItemPage$3$1.openAiMechanic(activity);
            default:
                return com.jalrirel.android.oilpage.OilActivity$onCreate$1.cancelRetryDialog(activity);
        }
    }
}

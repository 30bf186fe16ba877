/*
 * Wraps one of three TiresActivity actions as a no-argument Kotlin function. The constructor
 * stores the activity and a dispatch index, and invoke passes the activity to the action that the
 * index picks.
 */
package com.jalrirel.android.tirespage;

import kotlin.jvm.functions.Function0;

/** One Function0 for several TiresActivity lambdas, chosen by dispatchIndex. */
public final class TiresActivityThunk implements Function0 {

    public final TiresActivity activity;

    public final int dispatchIndex;

    public TiresActivityThunk(TiresActivity tiresActivity, int i) {
        this.dispatchIndex = i;
        this.activity = tiresActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.dispatchIndex;
        TiresActivity tiresActivity = this.activity;
        // Index 0 calls navigateBack and 1 calls invoke$reloadTireTreads. Any other value,
        // including a negative one, falls through to cancelRetry.
        switch (i) {
            case 0:
                return TiresActivity$TiresWearItemPage$2.navigateBack(tiresActivity);
            case 1:
                return TiresActivity$TiresWearItemPage$3$1.invoke$reloadTireTreads(tiresActivity);
            default:
                return TiresActivity$onCreate$1$1$1$1.cancelRetry(tiresActivity);
        }
    }
}

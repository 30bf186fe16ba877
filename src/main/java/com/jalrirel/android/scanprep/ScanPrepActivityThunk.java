/*
 * Wraps a ScanPrepActivity and an index as a no-argument Kotlin function, so one class can stand
 * in for thirteen different callbacks. invoke passes the activity to the lambda picked by the
 * index and returns whatever that lambda returns. Both fields are final, so each instance always
 * runs the same target.
 */
package com.jalrirel.android.scanprep;

import kotlin.jvm.functions.Function0;

/* Dispatches to the activity lambda selected by index. */
public final class ScanPrepActivityThunk implements Function0 {
    public final ScanPrepActivity activity;
    public final int index;

    public ScanPrepActivityThunk(ScanPrepActivity scanPrepActivity, int i) {
        this.index = i;
        this.activity = scanPrepActivity;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 reach the $1$1$1 group, 2 and 3 the $1$1$2 group, 4 the $1$1$3 group,
        // and 5 to 11 plus the default the $1$1$4 group. Any value outside 0 to 11, such as 12 or
        // -1, runs lambda$3$lambda$7 instead of throwing.
        switch (this.index) {
            case 0:
                return ScanPrepActivity$ScanNavController$1$1$1.invoke$lambda$1$lambda$0(this.activity);
            case 1:
                return ScanPrepActivity$ScanNavController$1$1$1.invoke$lambda$2(this.activity);
            case 2:
                return ScanPrepActivity$ScanNavController$1$1$2.invoke$lambda$1$lambda$0(this.activity);
            case 3:
                return ScanPrepActivity$ScanNavController$1$1$2.invoke$lambda$2(this.activity);
            case 4:
                return ScanPrepActivity$ScanNavController$1$1$3.invoke$lambda$2(this.activity);
            case 5:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$3$lambda$0(this.activity);
            case 6:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$3$lambda$1(this.activity);
            case 7:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$3$lambda$2(this.activity);
            case 8:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$3$lambda$3(this.activity);
            case 9:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$3$lambda$4(this.activity);
            case 10:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$3$lambda$5(this.activity);
            case 11:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$3$lambda$6(this.activity);
            default:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$3$lambda$7(this.activity);
        }
    }
}

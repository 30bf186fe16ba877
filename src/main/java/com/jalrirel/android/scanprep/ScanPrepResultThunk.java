/*
 * Wraps a ScanPrepActivity and an index as a one-argument Kotlin function. invoke casts the
 * argument to SearchSensorResult, sends it to one of two lambdas and returns their result.
 */
package com.jalrirel.android.scanprep;

import com.jalrirel.android.sensor.SearchSensorResult;

import kotlin.jvm.functions.Function1;

/* Dispatches a sensor search result to the lambda selected by index. */
public final class ScanPrepResultThunk implements Function1 {
    public final ScanPrepActivity activity;
    public final int index;

    public ScanPrepResultThunk(ScanPrepActivity scanPrepActivity, int i) {
        this.index = i;
        this.activity = scanPrepActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 picks lambda$0 and every other index picks lambda$1. An argument of another type
        // throws ClassCastException at the cast, while null passes the cast unchanged.
        switch (this.index) {
            case 0:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$0(this.activity, (SearchSensorResult) obj);
            default:
                return ScanPrepActivity$ScanNavController$1$1$4.invoke$lambda$1(this.activity, (SearchSensorResult) obj);
        }
    }
}

/*
 * Adapts one activity into a no-argument Kotlin callback whose $id picks the target when invoke
 * runs: 0 starts the view model, any other value starts adding a gauge.
 */
package com.jalrirel.android.livedata;

import kotlin.jvm.functions.Function0;

public final class LiveDataOnCreateFunction0 implements Function0 {
    public final int $id;
    public final LiveDataActivity activity;

    public LiveDataOnCreateFunction0(LiveDataActivity liveDataActivity, int i) {
        this.$id = i;
        this.activity = liveDataActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return LiveDataActivity$onCreate$1.startViewModel(this.activity);
            // Every id other than 0, including negative ones, falls through to this branch.
            default:
                return LiveDataActivity$onCreate$1.startAddGauge(this.activity);
        }
    }
}

/*
 * Routes a no-argument call to one of two static methods by branch, giving each the captured State
 * and MainActivity and returning its result.
 */
package com.jalrirel.android.mainactivity;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class MainActivityPairDispatcher implements Function0 {
    public final int branch;
    public final State state;
    public final MainActivity activity;
    public MainActivityPairDispatcher(State state, MainActivity activity, int branch) {
        this.branch = branch;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Branch 0 selects requestMileageUpdate; every other value, negative ones included, falls
        // to openVehicleValue.
        switch (branch) {
            case 0:
                return MainActivity$onCreate$2$5$1$8.requestMileageUpdate(
                        state, activity);
            default:
                return MainActivity$onCreate$2$5$1$8.openVehicleValue(
                        state, activity);
        }
    }
}

package com.jalrirel.android.batterypage;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import d3.B_2;
import d3.z_2;

import kotlin.jvm.functions.Function1;

/**
 * Builds the page content from the activity, state and controller fixed at construction.
 */
public final class BatteryRestingVoltageCallback implements Function1 {
    public final BatteryActivity activity;
    public final B_2 state;
    public final State controller;

    /**
     * controller arrives typed as MutableState and is stored as State, the type buildContent takes.
     */
    public BatteryRestingVoltageCallback(BatteryActivity activity, B_2 state, MutableState controller) {
        this.activity = activity;
        this.state = state;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p) {
        State controller = this.controller;
        // The argument must be a z_2, or the cast throws.
        z_2 builder = (z_2) p;
        return BatteryActivity$onCreate$1.buildContent(this.activity, this.state, controller, builder);
    }
}

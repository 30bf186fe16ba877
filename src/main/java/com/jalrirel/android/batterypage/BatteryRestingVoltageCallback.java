package com.jalrirel.android.batterypage;

import Q0.Z0_2;
import Q0.b0_2;

import d3.B_2;
import d3.z_2;

import kotlin.jvm.functions.Function1;

/**
 * Builds the page content from the activity, state and controller fixed at construction.
 */
public final class BatteryRestingVoltageCallback implements Function1 {
    public final BatteryActivity activity;
    public final B_2 state;
    public final Z0_2 controller;

    /**
     * controller arrives typed as b0_2 and is stored as Z0_2, the type buildContent takes.
     */
    public BatteryRestingVoltageCallback(BatteryActivity activity, B_2 state, b0_2 controller) {
        this.activity = activity;
        this.state = state;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p) {
        Z0_2 controller = this.controller;
        // The argument must be a z_2, or the cast throws.
        z_2 builder = (z_2) p;
        return BatteryActivity$onCreate$1.buildContent(this.activity, this.state, controller, builder);
    }
}

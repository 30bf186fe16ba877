package com.jalrirel.android.batterypage;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Builds the page content from the activity, state and controller fixed at construction.
 */
public final class BatteryRestingVoltageCallback implements Function1 {
    public final BatteryActivity activity;
    public final NavHostController state;
    public final State controller;

    /**
     * controller arrives typed as MutableState and is stored as State, the type buildContent takes.
     */
    public BatteryRestingVoltageCallback(BatteryActivity activity, NavHostController state, MutableState controller) {
        this.activity = activity;
        this.state = state;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p) {
        State controller = this.controller;
        // The argument must be a NavGraphBuilder, or the cast throws.
        NavGraphBuilder builder = (NavGraphBuilder) p;
        return BatteryActivity$onCreate$1.buildContent(this.activity, this.state, controller, builder);
    }
}

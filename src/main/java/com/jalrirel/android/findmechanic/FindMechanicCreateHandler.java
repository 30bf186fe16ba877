package com.jalrirel.android.findmechanic;

import Q0.Z0_2;
import Q0.a0_2;
import Q0.b0_2;

import d3.B_2;
import d3.z_2;

import kotlin.jvm.functions.Function1;

/**
 * Builds the navigation graph when invoked. The event must be a z_2, or the cast throws. Captured
 * values are passed on unchanged, in the order buildNavGraph's parameters expect.
 */
public final class FindMechanicCreateHandler implements Function1 {
    public final FindMechanicActivity activity;
    public final B_2 navController;
    public final Z0_2 firstState;
    public final b0_2 scope;
    public final a0_2 snapshot;
    public final Z0_2 secondState;
    public final Z0_2 thirdState;

    public FindMechanicCreateHandler(FindMechanicActivity findMechanicActivity, B_2 navController, b0_2 firstState, b0_2 scope, a0_2 snapshot, b0_2 secondState, b0_2 thirdState) {
        this.activity = findMechanicActivity;
        this.navController = navController;
        this.firstState = firstState;
        this.scope = scope;
        this.snapshot = snapshot;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        return FindMechanicActivity$onCreate$1.buildNavGraph(this.activity, this.navController, this.firstState, this.scope, this.snapshot, this.secondState, this.thirdState, (z_2) event);
    }
}

package com.jalrirel.android.issueforecastui.internal;

import Q0.Z0_2;
import Q0.b0_2;

import d3.B_2;
import d3.z_2;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards each event, cast to z_2, along with the four captured values. An event
 * of any other type throws ClassCastException.
 */
public final class IssueForecastCreateLambda implements Function1 {
    public final IssueForecastActivity activity;
    public final B_2 loader;
    public final Z0_2 state;
    public final b0_2 navigator;

    /**
     * state is received as b0_2 and stored as Z0_2.
     */
    public IssueForecastCreateLambda(IssueForecastActivity activity, B_2 loader, b0_2 state, b0_2 navigator) {
        this.activity = activity;
        this.loader = loader;
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object event) {
        return IssueForecastActivity$onCreate$1.invoke$lambda$4(this.activity, this.loader, this.state, this.navigator, (z_2) event);
    }
}

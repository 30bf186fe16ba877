package com.jalrirel.android.issueforecastui.internal;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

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
    public final State state;
    public final MutableState navigator;

    /**
     * state is received as MutableState and stored as State.
     */
    public IssueForecastCreateLambda(IssueForecastActivity activity, B_2 loader, MutableState state, MutableState navigator) {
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

package com.jalrirel.android.issueforecastui.internal;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards each event, cast to NavGraphBuilder, along with the four captured values. An event
 * of any other type throws ClassCastException.
 */
public final class IssueForecastCreateLambda implements Function1 {
    public final IssueForecastActivity activity;
    public final NavHostController loader;
    public final State state;
    public final MutableState navigator;

    /**
     * state is received as MutableState and stored as State.
     */
    public IssueForecastCreateLambda(IssueForecastActivity activity, NavHostController loader, MutableState state, MutableState navigator) {
        this.activity = activity;
        this.loader = loader;
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object event) {
        return IssueForecastActivity$onCreate$1.invoke$lambda$4(this.activity, this.loader, this.state, this.navigator, (NavGraphBuilder) event);
    }
}

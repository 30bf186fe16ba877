/*
 * Lets buildNavGraph be supplied wherever a Kotlin one-argument function is expected. Every input
 * except the graph builder is fixed when the object is made, so each later invoke reuses the same
 * controller, activity and states.
 */
package com.jalrirel.android.repairtools.aimechanic;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes its argument, cast to NavGraphBuilder, to buildNavGraph along with the four values
 * captured at construction.
 */
public final class AiMechanicCreateLambda implements Function1 {

    public final AiMechanicActivity activity;
    public final State state;
    public final State lastState;
    public final NavHostController repository;

    /**
     * The MutableState arguments are kept in fields typed State, so this class only hands them on
     * and offers no way to write them.
     */
    public AiMechanicCreateLambda(NavHostController repository, AiMechanicActivity activity, MutableState state, MutableState lastState) {
        this.repository = repository;
        this.activity = activity;
        this.state = state;
        this.lastState = lastState;
    }

    @Override
    public final Object invoke(Object p0) {
        State lastState = this.lastState;
        // A non-NavGraphBuilder argument throws ClassCastException here, before buildNavGraph
        // runs.
        NavGraphBuilder event = (NavGraphBuilder) p0;

        return AiMechanicActivity$onCreate$1.buildNavGraph(repository, activity, state, lastState, event);
    }
}

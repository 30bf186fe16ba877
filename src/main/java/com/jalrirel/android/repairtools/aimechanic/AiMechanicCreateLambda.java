package com.jalrirel.android.repairtools.aimechanic;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import d3.B_2;
import d3.z_2;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes its argument, cast to z_2, to buildNavGraph along with the four values
 * captured at construction.
 */
public final class AiMechanicCreateLambda implements Function1 {

    public final AiMechanicActivity activity;
    public final State state;
    public final State lastState;
    public final B_2 repository;

    public AiMechanicCreateLambda(B_2 repository, AiMechanicActivity activity, MutableState state, MutableState lastState) {
        this.repository = repository;
        this.activity = activity;
        this.state = state;
        this.lastState = lastState;
    }

    @Override
    public final Object invoke(Object p0) {
        State lastState = this.lastState;
        // A null argument passes this cast, but any other type throws ClassCastException.
        z_2 event = (z_2) p0;

        return AiMechanicActivity$onCreate$1.buildNavGraph(repository, activity, state, lastState, event);
    }
}

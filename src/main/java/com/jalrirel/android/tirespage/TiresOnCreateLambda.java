package com.jalrirel.android.tirespage;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

public final class TiresOnCreateLambda implements Function1 {

    public final TiresActivity activity;

    public final MutableState dialogState;

    public final NavHostController mileageState;

    public final State pennyState;

    public final State treadState;

    /**
     * The constructor takes pennyState and treadState as MutableState but stores them in State fields, so
     * MutableState must be assignable to State.
     */
    public TiresOnCreateLambda(TiresActivity tiresActivity, MutableState pennyState, MutableState treadState, NavHostController mileageState, MutableState dialogState) {
        this.activity = tiresActivity;
        this.pennyState = pennyState;
        this.treadState = treadState;
        this.mileageState = mileageState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj) {
        NavGraphBuilder event = (NavGraphBuilder) obj;
        // Arguments go to setupNavHost by position: penny, tread, mileage, dialog, then the
        // incoming NavGraphBuilder event.
        return TiresActivity$onCreate$1.access$setupNavHost(this.activity, this.pennyState, this.treadState, this.mileageState, this.dialogState, event);
    }
}

package com.jalrirel.android.tirespage;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import d3.B_2;
import d3.z_2;

import kotlin.jvm.functions.Function1;

public final class TiresOnCreateLambda implements Function1 {

    public final TiresActivity activity;

    public final MutableState dialogState;

    public final B_2 mileageState;

    public final State pennyState;

    public final State treadState;

    /**
     * The constructor takes pennyState and treadState as MutableState but stores them in State fields, so
     * MutableState must be assignable to State.
     */
    public TiresOnCreateLambda(TiresActivity tiresActivity, MutableState pennyState, MutableState treadState, B_2 mileageState, MutableState dialogState) {
        this.activity = tiresActivity;
        this.pennyState = pennyState;
        this.treadState = treadState;
        this.mileageState = mileageState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj) {
        z_2 event = (z_2) obj;
        // Arguments go to setupNavHost by position: penny, tread, mileage, dialog, then the
        // incoming z_2 event.
        return TiresActivity$onCreate$1.access$setupNavHost(this.activity, this.pennyState, this.treadState, this.mileageState, this.dialogState, event);
    }
}

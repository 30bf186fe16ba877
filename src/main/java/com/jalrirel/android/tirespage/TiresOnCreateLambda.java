package com.jalrirel.android.tirespage;

import Q0.Z0_2;
import Q0.b0_2;

import d3.B_2;
import d3.z_2;

import kotlin.jvm.functions.Function1;

public final class TiresOnCreateLambda implements Function1 {

    public final TiresActivity activity;

    public final b0_2 dialogState;

    public final B_2 mileageState;

    public final Z0_2 pennyState;

    public final Z0_2 treadState;

    /**
     * The constructor takes pennyState and treadState as b0_2 but stores them in Z0_2 fields, so
     * b0_2 must be assignable to Z0_2.
     */
    public TiresOnCreateLambda(TiresActivity tiresActivity, b0_2 pennyState, b0_2 treadState, B_2 mileageState, b0_2 dialogState) {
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

/*
 * Bundles a two-argument callback, a Vehicle and a mutable state into a no-argument Function0, so
 * an action can run later without arguments. Its invoke passes all three unchanged to one of two
 * static handlers.
 */
package com.jalrirel.android.mileage;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.vehicle.Vehicle;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class MileageVehicleInvoker implements Function0 {
    public final Function2 callback;
    public final Vehicle vehicle;
    public final MutableState state;

    public MileageVehicleInvoker(Function2 callback, Vehicle vehicle, MutableState state, int i) {
        this.callback = callback;
        this.vehicle = vehicle;
        this.state = state;
        this.switchIndex = i;
    }

    public final int switchIndex;

    @Override
    public final Object invoke() {
        // Index 0 calls onSubmit; any other value, such as 1 or -1, calls onRetry.
        switch (switchIndex) {
            case 0:
                return MileageUpdateActivityKt$MileageUpdatePage$4$1$1.onSubmit(callback, vehicle, state);
            default:
                return MileageUpdateActivityKt$MileageUpdatePage$4$1$1.onRetry(callback, vehicle, state);
        }
    }
}

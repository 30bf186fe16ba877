/*
 * Turns a map coordinate into one of two actions on the find-mechanic screen, each given the
 * activity and a shared MutableIntState. caseIndex 0 handles a picked location, and any other
 * index retries loading shops for that coordinate. The argument must be a LatLng, or the cast
 * throws ClassCastException.
 */
package com.jalrirel.android.findmechanic;

import androidx.compose.runtime.MutableIntState;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

public final class LatLngHandler implements Function1 {
    // Selects which callback body invoke() runs.
    public final int caseIndex;
    public final FindMechanicActivity activity;
    public final MutableIntState snapshot;

    public LatLngHandler(FindMechanicActivity findMechanicActivity, MutableIntState snapshot, int i) {
        this.caseIndex = i;
        this.activity = findMechanicActivity;
        this.snapshot = snapshot;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return FindMechanicActivity$onCreate$1$1$1$1$1.onMapLocationPicked(this.activity, this.snapshot, (LatLng) obj);
            default:
                return FindMechanicActivity$onCreate$1$1$1$1$1.onRetryShopLoad(this.activity, this.snapshot, (LatLng) obj);
        }
    }
}

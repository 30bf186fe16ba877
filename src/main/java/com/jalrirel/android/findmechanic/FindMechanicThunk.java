/*
 * Pairs the activity with a shared MutableIntState so that two no-argument callbacks act on the
 * same int state. caseIndex 0 runs a new search, and any other index requests location
 * permissions. Both paths receive the same activity and snapshot instances.
 */
package com.jalrirel.android.findmechanic;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

public final class FindMechanicThunk implements Function0 {
    // Selects which callback body invoke() runs.
    public final int caseIndex;
    public final FindMechanicActivity activity;
    public final MutableIntState snapshot;

    public FindMechanicThunk(FindMechanicActivity findMechanicActivity, MutableIntState snapshot, int i) {
        this.caseIndex = i;
        this.activity = findMechanicActivity;
        this.snapshot = snapshot;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FindMechanicActivity$onCreate$1$1$1$1$1.onSearchAgain(this.activity, this.snapshot);
            default:
                return FindMechanicActivity$onCreate$1$1$1$1$1.onRequestLocationPermissions(this.activity, this.snapshot);
        }
    }
}

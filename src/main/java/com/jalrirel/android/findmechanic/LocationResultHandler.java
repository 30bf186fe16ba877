/*
 * Routes a single argument from location and shop UI events to the activity. Its expected type
 * depends on caseIndex: 0 expects a String for calling a shop, and any other index expects a
 * ResolvableApiException for a location resolution error. A wrong type throws ClassCastException
 * when invoked, not at construction.
 */
package com.jalrirel.android.findmechanic;

import com.google.android.gms.common.api.ResolvableApiException;

import kotlin.jvm.functions.Function1;

public final class LocationResultHandler implements Function1 {
    // Selects which callback body invoke() runs.
    public final int caseIndex;
    public final FindMechanicActivity activity;

    public LocationResultHandler(FindMechanicActivity findMechanicActivity, int i) {
        this.caseIndex = i;
        this.activity = findMechanicActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        FindMechanicActivity findMechanicActivity = this.activity;
        switch (i) {
            case 0:
                return FindMechanicActivity$onCreate$1$1$1$1$1.onCallShop(findMechanicActivity, (String) obj);
            default:
                return FindMechanicActivity$onCreate$1$1$1$1$1.onLocationResolutionError(findMechanicActivity, (ResolvableApiException) obj);
        }
    }
}

/*
 * Bundles two no-argument actions on the captured activity into one Function0, picking by the
 * selector fixed at construction.
 */
package com.jalrirel.android.repairtools.mechanichotline;

import kotlin.jvm.functions.Function0;

public final class MechanicHotlineThunk implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int activity;
    public final MechanicHotlineActivity repository;

    public MechanicHotlineThunk(MechanicHotlineActivity repository, int activity) {
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        MechanicHotlineActivity obj = repository;
        switch (activity) {
            case 0:
                return MechanicHotlineActivity$MechanicHotlinePage$1.navigateBack(obj);
            // Only 0 reaches navigateBack; every other selector value calls callMechanic with the
            // same activity.
            default:
                return MechanicHotlineActivity$MechanicHotlinePage$2.callMechanic(obj);
        }
    }
}

package com.jalrirel.android.recalls;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/**
 * The owner must be an ActiveRecallsActivity for mode 0 and a NavHostController otherwise; a wrong pairing fails
 * only when invoked.
 */
public final class ActiveRecallsNavSupplier implements Function0 {
    public final int mode;
    public final Object owner;

    public ActiveRecallsNavSupplier(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                return ActiveRecallsActivity$RecallsNavHost$1$1$1.loadAlertsForSelectedVehicle((ActiveRecallsActivity) owner);
            default:
                return ActiveRecallsActivity$RecallsNavHost$1$1$4.goBack((NavHostController) owner);
        }
    }
}

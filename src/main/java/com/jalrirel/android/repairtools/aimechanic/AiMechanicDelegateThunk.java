/*
 * Packs two no-argument callbacks into one Function0, choosing between them by the int selector
 * fixed at construction; both get the same captured controller and activity.
 */
package com.jalrirel.android.repairtools.aimechanic;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class AiMechanicDelegateThunk implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int activity;

    public final NavHostController repository;
    public final AiMechanicActivity index;

    public AiMechanicDelegateThunk(NavHostController repository, AiMechanicActivity index, int activity) {
        this.activity = activity;
        this.repository = repository;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (activity) {
            case 0:
                return AiMechanicActivity$onCreate$1$1$1$4.acceptDisclaimer(repository, index);
            // Any selector other than 0, negatives included, lands here, so 1 and 7 both call
            // onRatingDismissed.
            default:
                return AiMechanicActivity$onCreate$1$1$1$5.onRatingDismissed(repository, index);
        }
    }
}

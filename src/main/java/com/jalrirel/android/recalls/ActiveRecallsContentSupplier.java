package com.jalrirel.android.recalls;

import android.content.Context;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/**
 * The activity is used in every mode; arg must be a NavHostController for mode 0 and a Context otherwise, and a
 * wrong type fails only at invoke.
 */
public final class ActiveRecallsContentSupplier implements Function0 {
    public final int mode;
    public final ActiveRecallsActivity activity;
    public final Object arg;

    public ActiveRecallsContentSupplier(ActiveRecallsActivity activity, Object arg, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                NavHostController navController = (NavHostController) arg;
                return ActiveRecallsActivity$RecallsNavHost$1$1$1.trackNhtsaAndShowVinCopied(activity, navController);
            default:
                Context context = (Context) arg;
                return ActiveRecallsActivity$RecallsNavHost$1$1$4.openRecallWebsite(activity, context);
        }
    }
}

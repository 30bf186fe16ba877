/*
 * Wraps a NavHostController and a fixed index as a no-argument Kotlin function. invoke passes the
 * controller to one of two lambdas chosen by the index and returns that lambda's result.
 */
package com.jalrirel.android.scanprep;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/* Dispatches to the navigation lambda selected by index. */
public final class ScanNavThunk implements Function0 {
    public final int index;
    public final NavHostController navController;

    public ScanNavThunk(NavHostController navHostController, int i) {
        this.index = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        // Only index 0 is matched; 1, a negative value or any other number falls to the default
        // branch.
        switch (this.index) {
            case 0:
                return ScanPrepActivity$ScanNavController$1$1$1.invoke$lambda$0(this.navController);
            default:
                return ScanPrepActivity$ScanNavController$1$1$2.invoke$lambda$0(this.navController);
        }
    }
}

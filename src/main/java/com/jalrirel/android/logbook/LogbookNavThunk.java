package com.jalrirel.android.logbook;

import androidx.navigation.NavHostController;

/**
 * Both kinds navigate back through the same NavHostController, but via different lambdas. Kind 0 uses one and
 * any other value uses the other.
 */
public final class LogbookNavThunk implements kotlin.jvm.functions.Function0 {
    public final NavHostController navController;
    public final int kind;

    public LogbookNavThunk(final NavHostController navController, final int to) {
        this.kind = to;
        this.navController = navController;
    }
    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return LogbookActivity$onCreate$1$1$1$2.navigateBack(this.navController);
            default:
                return LogbookActivity$onCreate$1$1$1$3$1.navigateBack(this.navController);
        }
    }
}

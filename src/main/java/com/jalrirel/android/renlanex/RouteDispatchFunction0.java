/*
 * Turns one NavHostController into a no-argument navigation action. The index set at construction
 * picks one of fourteen static helpers, and invoke passes them the controller and returns their
 * result. The helpers come from several getRoutes lambdas, so one class serves the forward moves
 * to seven history screens as well as the back and pop actions.
 */
package com.jalrirel.android.renlanex;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class RouteDispatchFunction0 implements Function0 {
    public final NavHostController source;
    public final int index;

    public RouteDispatchFunction0(NavHostController source, int i) {
        this.index = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 6 open theft, accident, salvage, title, jsi, check and owner history.
        // Indexes 7 to 9 call navigateBack on getRoutes$3 to $5, and 10 to 12 call popBack on
        // getRoutes$6 to $8.
        switch (this.index){
            case 0: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$2.navigateToTheftHistory(source);
            case 1: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$2.navigateToAccidentHistory(source);
            case 2: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$2.navigateToSalvageHistory(source);
            case 3: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$2.navigateToTitleHistory(source);
            case 4: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$2.navigateToJsiHistory(source);
            case 5: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$2.navigateToCheckHistory(source);
            case 6: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$2.navigateToOwnerHistory(source);
            case 7: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$3.navigateBack(source);
            case 8: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$4.navigateBack(source);
            case 9: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$5.navigateBack(source);
            case 10: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$6.popBack(source);
            case 11: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$7.popBack(source);
            case 12: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$8.popBack(source);
            // Any other value, such as 13 or -1, goes to popBackStack on getRoutes$9.
            default: return com.jalrirel.android.renlanex.VehicleHistoryNavigationKt$getRoutes$9.popBackStack(source);
        }
    }
}

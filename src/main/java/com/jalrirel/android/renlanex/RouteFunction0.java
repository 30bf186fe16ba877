/*
 * On invoke, returns the result of createNullStringState for index 0 and of
 * createFalseBooleanState for any other index; it captures no state.
 */
package com.jalrirel.android.renlanex;

import kotlin.jvm.functions.Function0;

public final class RouteFunction0 implements Function0 {
    public final int index;

    public RouteFunction0(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
         switch (this.index){
            case 0: return VehicleHistoryNavigationKt$getRoutes$2.createNullStringState();
            default: return VehicleHistoryNavigationKt$getRoutes$2.createFalseBooleanState();
        }
    }
}

package com.jalrirel.android.renlanex;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

public final class RouteLambdaFunction0 implements Function0 {
    public final int index;
    public final Object value;

    public RouteLambdaFunction0(int i, Object obj) {
        this.index = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // value must be a Function0 for index 0 and a OnBackPressedDispatcher for every other index; a mismatch fails
        // on the cast.
        switch (this.index){
            case 0: return VehicleHistoryNavigationKt$getRoutes$2.invokeCallback((Function0) value);
            default: return VehicleHistoryNavigationKt$getRoutes$2.dispatchBackPress((OnBackPressedDispatcher) value);
        }
    }
}

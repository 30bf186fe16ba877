package com.jalrirel.android.issueforecastui.internal;

import androidx.activity.OnBackPressedDispatcher;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One target, three bodies. Index 0 expects a NavHostController, index 1 expects a OnBackPressedDispatcher, and any other index
 * expects a Function1. A wrong type throws ClassCastException.
 */
public final class IssueForecastPageLambda implements Function0 {
    public final int index;
    public final Object target;

    public IssueForecastPageLambda(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // index selects which lambda body runs on the captured target
        switch (index) {
            case 0:
                return IssueForecastActivity$onCreate$1$1$1$2.invoke$lambda$1$lambda$0((NavHostController) target);
            case 1:
                return IssueForecastPageKt$IssueForecastPage$5.invoke$lambda$0((OnBackPressedDispatcher) target);
            // Covers 2 and any value other than 0 or 1.
            default:
                return IssueForecastPageKt$IssueForecastPage$6$1$1.HeaderInfo$lambda$0$lambda$0((Function1) target);
        }
    }
}

/*
 * Runs one of two lambda bodies with no arguments. The body is chosen by the index set at
 * construction, and the single captured target is cast to the type that body takes.
 */
package com.jalrirel.android.indicatorlibrary;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class DashLightPageLambda implements Function0 {
    public final int index;
    public final Object target;

    public DashLightPageLambda(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = this.target;
        // index selects which lambda body runs on the captured target
        switch (i) {
            case 0:
                return IndicatorLibraryActivity$DashLightLibraryPage$1.navigateBack$lambda$0((IndicatorLibraryActivity) obj);
            // Any index but 0 lands here, and a target that is not a MutableState throws
            // ClassCastException at the cast.
            default:
                return IndicatorLibraryActivity$DashLightLibraryPage$2.invoke$lambda$1$lambda$0((MutableState) obj);
        }
    }
}

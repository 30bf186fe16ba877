/*
 * Packs a selection callback, one SearchSensorResult and three MutableState holders with an index
 * into a no-argument Kotlin function. invoke forwards all five values to one of two lambdas and
 * returns that lambda's result. The Function2 callback is passed along here, not called.
 */
package com.jalrirel.android.scanprep.internal.pages;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.sensor.SearchSensorResult;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

/* Dispatches a sensor selection to the lambda selected by index. */
public final class SelectSensorLambda implements Function0 {
    public final int index;
    public final Function2 onSelect;
    public final SearchSensorResult result;
    public final MutableState primaryScope;
    public final MutableState secondaryScope;
    public final MutableState tertiaryScope;

    /**
     * The three MutableState arguments are stored by position, and both targets receive them in
     * that same order. Swapping arguments at a call site swaps their roles.
     */
    public SelectSensorLambda(Function2 function2, SearchSensorResult searchSensorResult, MutableState composeScope, MutableState composeScope2, MutableState composeScope3, int i) {
        this.index = i;
        this.onSelect = function2;
        this.result = searchSensorResult;
        this.primaryScope = composeScope;
        this.secondaryScope = composeScope2;
        this.tertiaryScope = composeScope3;
    }

    @Override
    public final Object invoke() {
        // Index 0 goes to the $6$2 lambda; any other index goes to $6$4.
        switch (this.index) {
            case 0:
                return SelectSensorPageKt$SelectSensorPage$6$2.SelectSensorPage$lambda$21$lambda$10$lambda$9(this.onSelect, this.result, this.primaryScope, this.secondaryScope, this.tertiaryScope);
            default:
                return SelectSensorPageKt$SelectSensorPage$6$4.SelectSensorPage$lambda$21$lambda$6$lambda$3$lambda$2(this.onSelect, this.result, this.primaryScope, this.secondaryScope, this.tertiaryScope);
        }
    }
}

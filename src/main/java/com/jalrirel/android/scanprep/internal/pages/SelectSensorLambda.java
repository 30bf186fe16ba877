package com.jalrirel.android.scanprep.internal.pages;

import Q0.b0_2;

import com.jalrirel.android.sensor.SearchSensorResult;

import gd.l;

import kotlin.jvm.functions.Function0;

/* Dispatches a sensor selection to the lambda selected by index. */
public final class SelectSensorLambda implements Function0 {
    /**
     * 0 selects the first target; any other value selects the second.
     */
    public final int index;
    public final l onSelect;
    public final SearchSensorResult result;
    public final b0_2 primaryScope;
    public final b0_2 secondaryScope;
    public final b0_2 tertiaryScope;

    /**
     * The argument order differs from the field order: the index comes last here. All five
     * captured values are stored as given, with no null checks.
     */
    public SelectSensorLambda(l function2, SearchSensorResult searchSensorResult, b0_2 composeScope, b0_2 composeScope2, b0_2 composeScope3, int i) {
        this.index = i;
        this.onSelect = function2;
        this.result = searchSensorResult;
        this.primaryScope = composeScope;
        this.secondaryScope = composeScope2;
        this.tertiaryScope = composeScope3;
    }

    @Override
    public final Object invoke() {
        // Both targets receive the same five captured values in the same order. Only the index
        // decides which one runs.
        switch (this.index) {
            case 0:
                return SelectSensorPageKt$SelectSensorPage$6$2.SelectSensorPage$lambda$21$lambda$10$lambda$9(this.onSelect, this.result, this.primaryScope, this.secondaryScope, this.tertiaryScope);
            default:
                return SelectSensorPageKt$SelectSensorPage$6$4.SelectSensorPage$lambda$21$lambda$6$lambda$3$lambda$2(this.onSelect, this.result, this.primaryScope, this.secondaryScope, this.tertiaryScope);
        }
    }
}

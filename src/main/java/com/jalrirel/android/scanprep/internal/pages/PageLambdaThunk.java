package com.jalrirel.android.scanprep.internal.pages;

import androidx.compose.runtime.MutableState;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

/* Dispatches to the page lambda selected by index. */
public final class PageLambdaThunk implements Function0 {
    public final int index;
    /**
     * Held untyped. Its real type must match the index, or invoke throws ClassCastException on the
     * call, not at construction.
     */
    public final Object scope;

    public PageLambdaThunk(int i, Object obj) {
        this.index = i;
        this.scope = obj;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 3 cast the scope to OnBackPressedDispatcher. Every other index casts it to MutableState and runs the
        // default lambda.
        switch (this.index) {
            case 0:
                return GettingStartedPageKt$GettingStartedPage$2.GettingStartedPage$lambda$3((OnBackPressedDispatcher) this.scope);
            case 1:
                return InstallSensorPageKt$InstallSensorPage$2.InstallSensorPage$lambda$2((OnBackPressedDispatcher) this.scope);
            case 2:
                return SelectSensorPageKt$SelectSensorPage$3.SelectSensorPage$lambda$6((OnBackPressedDispatcher) this.scope);
            case 3:
                return SensorRequiredPageKt$SensorRequiredPage$2.SensorRequiredPage$lambda$2((OnBackPressedDispatcher) this.scope);
            default:
                return ComposableSingletons$SelectSensorPageKt$lambda$620644577$1.lambda$620644577$lambda$3$lambda$2((MutableState) this.scope);
        }
    }
}

package com.jalrirel.android.timelinepage.internal;

import androidx.compose.runtime.MutableState;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

/** One Function0 for several timeline page lambdas, chosen by dispatchIndex. */
public final class TimelinePageThunk implements Function0 {

    public final Object payload;

    public final int dispatchIndex;

    /**
     * The index chooses the handler and the cast.
     */
    public TimelinePageThunk(int i, Object obj) {
        this.dispatchIndex = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.dispatchIndex;
        Object obj = this.payload;
        // Index 0 casts the payload to OnBackPressedDispatcher and every other index casts it to MutableState. A payload of
        // the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                return TimelinePageKt$TimelinePage$2.onClick((OnBackPressedDispatcher) obj);
            default:
                return TimelinePageKt$TimelinePage$3.onClick((MutableState) obj);
        }
    }
}

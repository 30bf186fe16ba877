/*
 * Turns one FocusManager into a no-argument function that, on invoke, requests the next focus for
 * index 0 and clears focus for any other index, through static schedule-page helpers.
 */
package com.jalrirel.android.findmechanic.internal.pages;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class ScheduleTimeFunction0 implements Function0 {
    public final FocusManager source;
    public final int index;

    public ScheduleTimeFunction0(FocusManager source, int i) {
        this.index = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.index){
            case 0: return SchedulePageKt$SchedulePage$9$1$2$3$1.requestNextFocus(source);
            default: return SchedulePageKt$SchedulePage$9$1$2$3$1.clearFocus(source);
        }
    }
}

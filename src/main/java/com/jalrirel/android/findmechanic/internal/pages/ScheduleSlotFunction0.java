/*
 * Wraps one MutableState as a no-argument function. Its index picks one of three static
 * schedule-page handlers, and invoke passes the state to that handler.
 */
package com.jalrirel.android.findmechanic.internal.pages;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ScheduleSlotFunction0 implements Function0 {
    public final MutableState source;
    public final int index;

    public ScheduleSlotFunction0(MutableState state, int i) {
        this.index = i;
        this.source = state;
    }

    @Override
    public final Object invoke() {
        switch (this.index){
            case 0: return SchedulePageKt$SchedulePage$9$1$2.openDateTimeDialog(source);
            case 1: return SchedulePageKt$SchedulePage$9$1$2.dismissDateTimeDialog(source);
            // Index 2 and every unmatched value reach the nested openDateTimeDialog, which is a
            // different method from the one in case 0.
            default: return SchedulePageKt$SchedulePage$9$1$2$5$1.openDateTimeDialog(source);
        }
    }
}

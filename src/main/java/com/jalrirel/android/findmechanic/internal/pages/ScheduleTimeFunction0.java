package com.jalrirel.android.findmechanic.internal.pages;

import j1.h_2;

import kotlin.jvm.functions.Function0;

public final class ScheduleTimeFunction0 implements Function0 {
    public final h_2 source;
    public final int index;

    public ScheduleTimeFunction0(h_2 source, int i) {
        this.index = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Only index 0 requests the next focus; every other index clears focus.
        switch (this.index){
            case 0: return SchedulePageKt$SchedulePage$9$1$2$3$1.requestNextFocus(source);
            default: return SchedulePageKt$SchedulePage$9$1$2$3$1.clearFocus(source);
        }
    }
}

/*
 * Packages a one-argument callback for the schedule page around captured state. invoke casts the
 * stored objects and the incoming argument according to the index, forwards them to a static
 * handler and returns its result. Indexes 0 and 1 carry text edits along with two MutableState
 * holders. Index 2, which only the second constructor sets, carries a TimeSlot choice along with a
 * Function0.
 */
package com.jalrirel.android.findmechanic.internal.pages;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScheduleActionFunction1 implements Function1 {
    public final MutableState source;
    /**
     * Typed as Object because it holds a MutableState under the first constructor and a Function0
     * under the second.
     */
    public final Object other;
    public final int index;

    public ScheduleActionFunction1(MutableState state, MutableState state2, int i) {
        this.index = i;
        this.source = state;
        this.other = state2;
    }

    public ScheduleActionFunction1(Function0 function0, MutableState state) {
        this.index = 2;
        this.other = function0;
        this.source = state;
    }

    @Override
    public final Object invoke(Object obj) {
         // Indexes 0 and 1 cast other to MutableState and obj to TextFieldValue, so a value of any other type throws
         // ClassCastException.
         switch (this.index){
            case 0: return SchedulePageKt$SchedulePage$9$1$2$3$1.onNameChanged(source, (MutableState)other, (TextFieldValue)obj);
            case 1: return SchedulePageKt$SchedulePage$9$1$2$3$1.onPhoneChanged(source, (MutableState)other,(TextFieldValue)obj);
            // Any index other than 0 and 1 lands here, so other must be a Function0 and obj a
            // TimeSlot, or the casts throw.
            default: return SchedulePageKt$SchedulePage$9$1$2.selectTimeSlot((Function0)other, source, (TimeSlot)obj);
        }
    }
}

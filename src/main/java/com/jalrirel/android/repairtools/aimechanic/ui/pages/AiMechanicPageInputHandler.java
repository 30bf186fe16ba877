package com.jalrirel.android.repairtools.aimechanic.ui.pages;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class AiMechanicPageInputHandler implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int activity;

    public final Object lifecycleOwner;

    public AiMechanicPageInputHandler(int activity, Object lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object p0) {
        // With 0, lifecycleOwner must be a MutableState and the argument a String. Otherwise they must be
        // an FocusManager and a Offset. Mismatches fail only at invoke time.
        switch (activity) {
            case 0:
                return AiMechanicPageKt$AiMechanicPage$3$1.updateConversationText((MutableState) lifecycleOwner, (String) p0);
            default:
                return AiMechanicPageKt$AiMechanicPage$4$5$1.clearFocus((FocusManager) lifecycleOwner, (Offset) p0);
        }
    }
}

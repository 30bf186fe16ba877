package com.jalrirel.android.repairtools.aimechanic.ui.pages;

import Q0.b0_2;

import j1.h_2;
import k1.b_2;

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
        // With 0, lifecycleOwner must be a b0_2 and the argument a String. Otherwise they must be
        // an h_2 and a b_2. Mismatches fail only at invoke time.
        switch (activity) {
            case 0:
                return AiMechanicPageKt$AiMechanicPage$3$1.updateConversationText((b0_2) lifecycleOwner, (String) p0);
            default:
                return AiMechanicPageKt$AiMechanicPage$4$5$1.clearFocus((h_2) lifecycleOwner, (b_2) p0);
        }
    }
}

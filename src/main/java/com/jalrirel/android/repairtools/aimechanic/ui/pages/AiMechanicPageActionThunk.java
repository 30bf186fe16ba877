package com.jalrirel.android.repairtools.aimechanic.ui.pages;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

public final class AiMechanicPageActionThunk implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int activity;

    public final b0_2 lifecycleOwner;

    public AiMechanicPageActionThunk(b0_2 lifecycleOwner, int activity) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke() {
        b0_2 mutableState = lifecycleOwner;
        // Selectors 0 and 1 act on the same captured lifecycleOwner, through clearShowUnreadOnly
        // and setShowUnreadOnly. Any other value calls openReportDialog on it.
        switch (activity) {
            case 0:
                return AiMechanicChatsPageKt$AiMechanicChatsPage$4$1$1$1.clearShowUnreadOnly(mutableState);
            case 1:
                return AiMechanicChatsPageKt$AiMechanicChatsPage$4$1$1$1.setShowUnreadOnly(mutableState);
            default:
                return AiMechanicPageKt$AiMechanicPage$2.openReportDialog(mutableState);
        }
    }
}

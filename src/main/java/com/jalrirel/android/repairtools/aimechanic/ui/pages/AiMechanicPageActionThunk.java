/*
 * Routes a no-argument call to one of three handlers, each given the same captured MutableState,
 * chosen by the selector set at construction.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class AiMechanicPageActionThunk implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int activity;

    public final MutableState lifecycleOwner;

    public AiMechanicPageActionThunk(MutableState lifecycleOwner, int activity) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = lifecycleOwner;
        switch (activity) {
            case 0:
                return AiMechanicChatsPageKt$AiMechanicChatsPage$4$1$1$1.clearShowUnreadOnly(mutableState);
            case 1:
                return AiMechanicChatsPageKt$AiMechanicChatsPage$4$1$1$1.setShowUnreadOnly(mutableState);
            // 0 calls clearShowUnreadOnly and 1 calls setShowUnreadOnly; any other value, such as
            // 2 or -1, reaches openReportDialog.
            default:
                return AiMechanicPageKt$AiMechanicPage$2.openReportDialog(mutableState);
        }
    }
}

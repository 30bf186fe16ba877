package com.jalrirel.android.repairtools.aimechanic.ui.pages;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AiMechanicPageThunk implements Function0 {

    public final Object activity;
    // Selects which lambda body invoke() runs.
    public final int repository;

    public AiMechanicPageThunk(int repository, Object activity) {
        this.repository = repository;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object obj = activity;
        // Selector 0 needs activity to be a Function1, 1 needs a Context, and any other value
        // needs a SnapshotStateList. A mismatched pairing is not caught at construction; it throws
        // ClassCastException only when invoke() runs.
        switch (repository) {
            case 0:
                return AiMechanicChatsPageKt$AiMechanicChatsPage$3$1.invokeStartChatWithNull((Function1) obj);
            case 1:
                return AiMechanicPageKt$AiMechanicPage$3$1.showMaxPhotoToast((Context) obj);
            default:
                return AiMechanicPageKt$AiMechanicPage$3$1$1$3$1.removeImage((SnapshotStateList) obj);
        }
    }
}

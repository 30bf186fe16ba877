package com.jalrirel.android.diagnosticreport.internal.components;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 to 2 pass a String or Integer to ignore helpers. Kind 3 applies standard padding to an
 * Modifier, and any other kind applies small padding.
 */
public final class DifficultyRatingFunction implements Function1 {
    public final int kind;

    public DifficultyRatingFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ConfirmedFixViewKt$1.ignoreText((String) obj);
            case 1:
                return ComposableSingletons$ConfirmedFixViewKt$1.ignoreInt((Integer) obj);
            case 2:
                return ComposableSingletons$ConfirmedFixViewKt$1.ignoreIndex((Integer) obj);
            case 3:
                return DifficultyRatingKt$DifficultyRating$1$1$3.applyStandardPadding((Modifier) obj);
            default:
                return DifficultyRatingKt$DifficultyRating$1$1$3.applySmallPadding((Modifier) obj);
        }
    }
}

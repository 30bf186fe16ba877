package com.jalrirel.android.livedata.internal.pages;

import androidx.compose.ui.Modifier;

/**
 * The class holds no state, so kind alone selects the target. Kind 0 casts the argument to a List
 * and the other kinds cast it to Modifier.
 */
public final class GaugePageMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public GaugePageMapper(final int to) {
        this.kind = to;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object density) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$FavoriteGaugesPageKt$2.onListChanged((java.util.List)density);
            case 1:
                return EditGaugesPageKt$EditGaugeSheet$1$1$1$1.applyConditionalPadding((Modifier)density);
            default:
                return EditGaugesPageKt$EditGaugeSheet$1$1$1$2.applyConditionalPadding((Modifier)density);
        }
    }
}

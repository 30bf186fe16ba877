package com.jalrirel.android.componentlibrary;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

// Shared lambda class; variant selects which lambda body runs.
public final class GenericListCardFunction1 implements Function1<Object, Object>
{
    public final int variant;

    public GenericListCardFunction1(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg) {
        // Every branch casts the argument to Modifier. Variants 0 and 1 pick fixed width and spacing,
        // and all other values apply premium padding.
        switch (this.variant) {
            case 0:
                return GenericListCardKt$GenericListCard$2$1$1.invoke$applyFixedWidth((Modifier)arg);
            case 1:
                return GenericListCardKt$GenericListCard$2$1$1.invoke$applySpacing((Modifier)arg);
            default:
                return GenericListCardKt$GenericListCard$2$1$1.invoke$applyPremiumPadding((Modifier)arg);
        }
    }
}

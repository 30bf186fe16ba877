package com.jalrirel.android.componentlibrary;

import e1.r_2;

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
        // Every branch casts the argument to r_2. Variants 0 and 1 pick fixed width and spacing,
        // and all other values apply premium padding.
        switch (this.variant) {
            case 0:
                return GenericListCardKt$GenericListCard$2$1$1.invoke$applyFixedWidth((r_2)arg);
            case 1:
                return GenericListCardKt$GenericListCard$2$1$1.invoke$applySpacing((r_2)arg);
            default:
                return GenericListCardKt$GenericListCard$2$1$1.invoke$applyPremiumPadding((r_2)arg);
        }
    }
}

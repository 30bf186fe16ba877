package com.jalrirel.android.componentlibrary;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Shared lambda class; variant selects which lambda body runs.
public final class GenericListCardDropdownFunction0 implements Function0<Object>
{
    public final int variant;
    /**
     * Holds a PremiumListViewInfo for variant 0 and a MutableState for every other variant. If these are
     * swapped, the cast in invoke throws.
     */
    public final Object captured;

    public GenericListCardDropdownFunction0(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return GenericListCardKt$GenericListCard$2$1$1.invoke$invokeButtonOnClick((PremiumListViewInfo)this.captured);
            default:
                return GenericScaffoldKt$GenericDropdownMenu$1.closeMenu((MutableState)this.captured);
        }
    }
}

/*
 * Function1 that casts its argument to String and returns capitalizeSubtext's result; a non-String
 * argument throws ClassCastException.
 */
package com.jalrirel.android.premiumsell.internal.ui.components;

import kotlin.jvm.functions.Function1;

public final class HeaderCardTitleFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return HeaderCardKt$HeaderCard$1.capitalizeSubtext((String) value);
    }
}

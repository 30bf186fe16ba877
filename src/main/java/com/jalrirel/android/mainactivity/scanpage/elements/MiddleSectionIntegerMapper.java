/*
 * Casts a Function1 argument to Integer and returns the middle-section mapping for that value.
 */
package com.jalrirel.android.mainactivity.scanpage.elements;

import kotlin.jvm.functions.Function1;

public final class MiddleSectionIntegerMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ComposableSingletons$MiddleSectionKt$1.mapInteger((Integer) obj);
    }
}

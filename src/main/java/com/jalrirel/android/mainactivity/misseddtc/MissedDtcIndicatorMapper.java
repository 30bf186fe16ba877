/*
 * Casts its argument to IndicatorLibraryItem and returns what onIndicatorItemClick returns for it;
 * any other argument type throws ClassCastException.
 */
package com.jalrirel.android.mainactivity.misseddtc;

import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem;

import kotlin.jvm.functions.Function1;

public final class MissedDtcIndicatorMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MissedDtcPageKt$MissedDtcPage$5$1.onIndicatorItemClick((IndicatorLibraryItem) obj);
    }
}

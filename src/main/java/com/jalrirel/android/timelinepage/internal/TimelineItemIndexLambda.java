/*
 * Adapts a two-argument Kotlin function. It casts the first argument to Integer and the second to
 * TimelineItem, then returns what TimelinePageKt$TimelinePage$3.itemKey gives for them.
 */
package com.jalrirel.android.timelinepage.internal;

import com.jalrirel.android.timelineapi.TimelineItem;

import kotlin.jvm.functions.Function2;

public final class TimelineItemIndexLambda implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TimelineItem item = (TimelineItem) obj2;
        return TimelinePageKt$TimelinePage$3.itemKey((Integer) obj, item);
    }
}

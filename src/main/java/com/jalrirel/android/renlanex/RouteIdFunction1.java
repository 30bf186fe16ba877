/*
 * Forwards an Integer argument together with a captured Lazy to trackRatingFeedback, passing the
 * Lazy holder rather than its value; a non-Integer argument fails the cast.
 */
package com.jalrirel.android.renlanex;

import kotlin.Lazy;

import kotlin.jvm.functions.Function1;

public final class RouteIdFunction1 implements Function1 {
    public final Lazy source;

    public RouteIdFunction1(Lazy source) {
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer)obj;
        return VehicleHistoryNavigationKt$getRoutes$10.trackRatingFeedback(num, source);
    }
}

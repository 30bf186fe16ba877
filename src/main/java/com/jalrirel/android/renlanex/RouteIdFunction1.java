package com.jalrirel.android.renlanex;

import Tc.m_2;

import kotlin.jvm.functions.Function1;

public final class RouteIdFunction1 implements Function1 {
    public final m_2 source;

    public RouteIdFunction1(m_2 source) {
        this.source = source;
    }

    /**
     * obj is cast to Integer before the rating feedback is tracked, so any other argument type
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer)obj;
        return VehicleHistoryNavigationKt$getRoutes$10.trackRatingFeedback(num, source);
    }
}

/*
 * Forwards each Integer argument to the landing page index handler and returns that handler's
 * result unchanged.
 */
package com.jalrirel.android.buyersguide.pages;

import kotlin.jvm.functions.Function1;

public final class LandingPageIntegerFunction1 implements Function1<Object, Object>
{
    public LandingPageIntegerFunction1() {
    }

    @Override
    public final Object invoke(Object arg) {
        return ComposableSingletons$BuyersGuideLandingPageKt$1.handleIndex((Integer)arg);
    }
}

/*
 * Wraps five no-argument landing page callbacks in one Function0 type, picking the body by the
 * variant integer set at construction and returning whatever that callback returns.
 */
package com.jalrirel.android.buyersguide.pages;

import kotlin.jvm.functions.Function0;

// Shared lambda class; variant selects which lambda body runs.
public final class LandingPageSingletonFunction0 implements Function0<Object>
{
    public final int variant;

    public LandingPageSingletonFunction0(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 3 select the first four callbacks; every other value, including negatives
        // and anything above 4, falls through to noOpFifth.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$BuyersGuideLandingPageKt$1.noOpFirst();
            case 1:
                return ComposableSingletons$BuyersGuideLandingPageKt$1.noOpSecond();
            case 2:
                return ComposableSingletons$BuyersGuideLandingPageKt$1.noOpThird();
            case 3:
                return ComposableSingletons$BuyersGuideLandingPageKt$1.noOpFourth();
            default:
                return ComposableSingletons$BuyersGuideLandingPageKt$1.noOpFifth();
        }
    }
}

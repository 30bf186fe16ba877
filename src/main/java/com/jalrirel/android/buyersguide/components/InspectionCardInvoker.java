/*
 * Packs two unrelated zero-argument callbacks into one Function0: the int kind picks the body that
 * runs, and target carries that body's single input.
 */
package com.jalrirel.android.buyersguide.components;

import state.BatteryTestCallback;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class InspectionCardInvoker implements Function0 {
    // Selects which body invoke() runs
    public final int kind;
    public final Object target;

    /**
     * kind 0 needs a BatteryTestCallback target, and any other kind needs a Context. Nothing
     * checks this here, so a mismatch throws ClassCastException only when invoke() runs.
     */
    public InspectionCardInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InspectionChecklistCardKt$InspectionChecklistCard$1$1.readProgressValue((BatteryTestCallback) this.target);
            default:
                return IssueForecastCarouselKt$IssueForecastCarousel$6$1$1$2$1.launchIssueForecastActivity((Context) this.target);
        }
    }
}

/*
 * Passes its Integer argument and the captured Lazy to formatMileage and returns that result.
 */
package com.jalrirel.android.mainactivity.maintenancepage.mileage;

import kotlin.Lazy;

import kotlin.jvm.functions.Function1;

public final class CurrentMileageValueLambda implements Function1 {
    /**
     * Handed to formatMileage unevaluated; this class never reads its value itself.
     */
    public final Lazy mileage;
    public CurrentMileageValueLambda(Lazy mileage) {
        this.mileage = mileage;
    }

    @Override
    public final Object invoke (Object o) {
        return CurrentMileageCardKt$CurrentMileageCard$2.formatMileage((Integer) o, mileage);
    }
}

/*
 * Casts its argument to Integer and returns placeholderMileage's result for it; a non-Integer
 * argument throws ClassCastException.
 */
package com.jalrirel.android.mainactivity.maintenancepage.mileage;

import kotlin.jvm.functions.Function1;

public final class CurrentMileageCardLambda implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return CurrentMileageCardKt$CurrentMileageCard$2.placeholderMileage((Integer) o);
    }
}

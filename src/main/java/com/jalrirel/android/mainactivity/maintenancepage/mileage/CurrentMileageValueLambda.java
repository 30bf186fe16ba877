package com.jalrirel.android.mainactivity.maintenancepage.mileage;

import Tc.m_2;

import kotlin.jvm.functions.Function1;

/**
 * The mileage is captured once, so every call formats the given Integer against that same value.
 */
public final class CurrentMileageValueLambda implements Function1 {
    public final m_2 mileage;
    public CurrentMileageValueLambda(m_2 mileage) {
        this.mileage = mileage;
    }

    @Override
    public final Object invoke (Object o) {
        return CurrentMileageCardKt$CurrentMileageCard$2.formatMileage((Integer) o, mileage);
    }
}

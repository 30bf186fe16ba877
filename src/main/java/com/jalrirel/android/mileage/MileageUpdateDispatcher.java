package com.jalrirel.android.mileage;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * The type of target must match switchIndex: 0 needs a MileageUpdateActivity, 1 a OnBackPressedDispatcher, and any
 * other value a Function0. A mismatch throws ClassCastException only when invoke() runs.
 */
public final class MileageUpdateDispatcher implements Function0 {
    public final int switchIndex;
    public final Object target;

    public MileageUpdateDispatcher(int i, Object target) {
        this.switchIndex = i;
        this.target = target;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                return MileageUpdateActivity$onCreate$1.navigateBack((MileageUpdateActivity) target);
            case 1:
                return MileageUpdateActivityKt$MileageUpdatePage$3.onBackPressed((OnBackPressedDispatcher) target);
            default:
                return MileageUpdateActivityKt$MileageUpdatePage$4$1$1.invokeCallback((Function0) target);
        }
    }
}

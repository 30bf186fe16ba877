/*
 * Adapts one OnBackPressedDispatcher into a no-argument Kotlin function. The index set at
 * construction chooses which static back-press handler receives the dispatcher when invoke runs.
 */
package com.jalrirel.android.findmechanic.internal.pages;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

public final class PageDispatchFunction0 implements Function0 {
    public final OnBackPressedDispatcher source;
    public final int index;

    public PageDispatchFunction0(OnBackPressedDispatcher source, int i) {
        this.index = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched exactly, so every other index, negatives included, goes to the
        // vehicle picker handler.
        switch (this.index){
            case 0: return SchedulePageKt$SchedulePage$8.onBackPressed(source);
            case 1: return ShopListPageKt$ShopsListPage$1.onBackPressed(source);
            default: return VehiclePickerPageKt$VehiclePickerPage$1.handleBackPress(source);
        }
    }
}

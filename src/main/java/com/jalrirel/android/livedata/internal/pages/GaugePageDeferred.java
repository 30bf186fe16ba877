package com.jalrirel.android.livedata.internal.pages;

import androidx.compose.runtime.MutableState;

/**
 * All three actions act on one MutableState. Kind 0 clears the selected pid, 1 clears the bottom sheet,
 * and any other value toggles full screen.
 */
public final class GaugePageDeferred implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState state;

    public GaugePageDeferred(final MutableState state, final int to) {
        this.kind = to;
        this.state = state;
    }
    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return AddGaugePageKt$AddGaugePage$3.clearSelectedPid(this.state);
            case 1:
                return EditGaugesPageKt$EditGaugesPage$4.clearBottomSheet(this.state);
            default:
                return LiveDataPageKt$LiveDataPage$5$1.toggleFullScreen(this.state);
        }
    }
}

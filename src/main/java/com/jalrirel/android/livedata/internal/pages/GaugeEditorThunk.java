/*
 * Captures everything an edit sheet's option row needs, so that a later click can run through a
 * no-argument Function0. Both kinds pass the same update callback, index, gauge, coroutine scope,
 * sheet state and dismiss callback. They differ only in how the selected field is cast, as a
 * Gauge.DisplayType for kind 0 or a MeasurementUnit otherwise, and in which helper receives the
 * values.
 */
package com.jalrirel.android.livedata.internal.pages;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.SheetState;

import com.jalrirel.android.livedata.internal.Gauge;
import com.jalrirel.android.utils.MeasurementUnit;

import kotlin.jvm.functions.Function2;

public final class GaugeEditorThunk implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final int kind;
    public final com.jalrirel.android.livedata.internal.Gauge gauge;
    public final SheetState editorSheet;
    /**
     * Held as Object because its type depends on kind. A value of the wrong type fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    public final java.lang.Object selected;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final Function2 updateGauge;
    public final CoroutineScope state;

    public GaugeEditorThunk(final Function2 updateGauge, final int index, final com.jalrirel.android.livedata.internal.Gauge gauge, final java.lang.Object selected, final CoroutineScope state, final SheetState editorSheet, final kotlin.jvm.functions.Function0 onDismiss, final int to) {
        this.kind = to;
        this.updateGauge = updateGauge;
        this.index = index;
        this.gauge = gauge;
        this.selected = selected;
        this.state = state;
        this.editorSheet = editorSheet;
        this.onDismiss = onDismiss;
    }
    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return EditGaugesPageKt$EditGaugeSheet$1$1$1$1.onDisplayTypeClicked(this.updateGauge, this.index, this.gauge, (Gauge.DisplayType)this.selected, this.state, this.editorSheet, this.onDismiss);
            default:
                return EditGaugesPageKt$EditGaugeSheet$1$1$1$2.onUnitClicked(this.updateGauge, this.index, this.gauge, (MeasurementUnit)this.selected, this.state, this.editorSheet, this.onDismiss);
        }
    }
}

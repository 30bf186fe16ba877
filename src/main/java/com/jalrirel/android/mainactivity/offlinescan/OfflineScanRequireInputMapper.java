/*
 * Casts the argument of invoke to LazyListScope, throwing ClassCastException for any other type,
 * and returns whatever buildLazyColumn returns.
 */
package com.jalrirel.android.mainactivity.offlinescan;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

/**
 * Builds the lazy column from the captured input, scan state and callback plus the LazyListScope argument.
 */
public final class OfflineScanRequireInputMapper implements Function1 {
    public final OmniOfflineScanManager.State.AllScansRequireInput input;
    public final SnapshotStateList scanState;
    public final Function1 function;
    /**
     * Constructor order is input, function, scanState, whereas buildLazyColumn takes input,
     * scanState, function and then the scope; the separate fields let invoke restore that order.
     */
    public OfflineScanRequireInputMapper(OmniOfflineScanManager.State.AllScansRequireInput input, Function1 function, SnapshotStateList scanState) {
        this.input = input;
        this.scanState = scanState;
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj) {
        return OfflineScanNeedsInfoPageKt$OfflineScanNeedsInfoPage$7.buildLazyColumn(
                this.input, this.scanState, this.function, (LazyListScope) obj);
    }
}

/*
 * Routes a one-argument callback to one of three helpers chosen by kind. Kinds 0 and 1 forward a
 * Throwable, with the captured SheetState and Function0, to helpers of the add-gauge and
 * edit-gauge sheets. Other kinds forward a String, with two MutableState values, to the
 * favorite-set dialog's name handler.
 */
package com.jalrirel.android.livedata.internal.pages;

import androidx.compose.material3.SheetState;

import androidx.compose.runtime.MutableState;

/**
 * Kinds 0 and 1 expect an SheetState state, a Function0 viewState and a Throwable argument. Any other
 * kind expects two MutableState values and a String.
 */
public final class GaugePageSheetHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final java.lang.Object state;
    public final java.lang.Object viewState;

    public GaugePageSheetHandler(final int to, final java.lang.Object state, final java.lang.Object viewState) {
        this.kind = to;
        this.state = state;
        this.viewState = viewState;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object arg) {
        // Casts happen only here, so a kind that does not match the stored field types is not
        // caught until invoke runs.
        switch (this.kind) {
            case 0:
                return AddGaugePageKt$GaugeInfoSheet$1$1.onDismissFailed((SheetState)this.state, (kotlin.jvm.functions.Function0)this.viewState, (java.lang.Throwable)arg);
            case 1:
                return EditGaugesPageKt$EditGaugeSheet$1$1.onDismissError((SheetState)this.state, (kotlin.jvm.functions.Function0)this.viewState, (java.lang.Throwable)arg);
            default:
                return LiveDataPageKt$AddFavoriteGaugeSetDialog$1.onDashboardNameChanged((MutableState)this.state, (MutableState)this.viewState, (java.lang.String)arg);
        }
    }
}

package com.jalrirel.android.logbook;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.logbookapi.models.LogbookItem;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function2;

public final class LastScanThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final java.lang.Object item;
    public final java.lang.Object nav;

    /**
     * Note that nav comes before item. Kind 0 needs a Function2 and a LogbookItem. Any other kind needs a
     * NavHostController and a MutableState.
     */
    public LastScanThunk(final int to, final java.lang.Object nav, final java.lang.Object item) {
        this.kind = to;
        this.nav = nav;
        this.item = item;
    }
    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return LastScanCardKt$LastScanCard$4$1.invokeScanCallback((Function2)this.nav, (LogbookItem)this.item);
            default:
                return LogbookActivity$onCreate$1$1$1$1.openNewLogEditor((NavHostController)this.nav, (MutableState)this.item);
        }
    }
}

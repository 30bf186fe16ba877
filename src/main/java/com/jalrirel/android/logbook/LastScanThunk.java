package com.jalrirel.android.logbook;

import Q0.b0_2;

import com.jalrirel.android.logbookapi.models.LogbookItem;

import d3.B_2;

import gd.l;

public final class LastScanThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final java.lang.Object item;
    public final java.lang.Object nav;

    /**
     * Note that nav comes before item. Kind 0 needs an l and a LogbookItem. Any other kind needs a
     * B_2 and a b0_2.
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
                return LastScanCardKt$LastScanCard$4$1.invokeScanCallback((l)this.nav, (LogbookItem)this.item);
            default:
                return LogbookActivity$onCreate$1$1$1$1.openNewLogEditor((B_2)this.nav, (b0_2)this.item);
        }
    }
}

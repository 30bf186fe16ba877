package com.jalrirel.android.logbook;

import Q0.Z0_2;
import Q0.b0_2;

import com.jalrirel.android.logbookapi.models.LogbookItem;

import d3.B_2;

public final class LogbookLogHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Z0_2 context;
    public final java.lang.Object target;

    /**
     * target is a B_2 for kind 0 and a LogbookActivity otherwise. Kind 0 casts context to b0_2, so
     * that path needs a b0_2 instance.
     */
    public LogbookLogHandler(final java.lang.Object target, final Z0_2 context, final int to) {
        this.kind = to;
        this.target = target;
        this.context = context;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object log) {
        switch (this.kind) {
            case 0:
                return LogbookActivity$onCreate$1$1$1$1.openLogEditor((B_2)this.target, (b0_2)this.context, (LogbookItem.Log)log);
            default:
                return LogbookActivity$onCreate$1$1$1$2.removeLog((LogbookActivity)this.target, this.context, (LogbookItem.Log)log);
        }
    }
}

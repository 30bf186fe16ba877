/*
 * Turns a LogbookItem.Log given to a one-argument callback into one of two calls. Kind 0 passes it
 * to openLogEditor with the NavHostController, and any other kind passes it to removeLog with the
 * LogbookActivity. Both paths share the captured State, and an argument that is not a
 * LogbookItem.Log fails its cast.
 */
package com.jalrirel.android.logbook;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import com.jalrirel.android.logbookapi.models.LogbookItem;

import androidx.navigation.NavHostController;

public final class LogbookLogHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final State context;
    public final java.lang.Object target;

    /**
     * target is a NavHostController for kind 0 and a LogbookActivity otherwise. Kind 0 casts context to MutableState, so
     * that path needs a MutableState instance.
     */
    public LogbookLogHandler(final java.lang.Object target, final State context, final int to) {
        this.kind = to;
        this.target = target;
        this.context = context;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object log) {
        switch (this.kind) {
            case 0:
                return LogbookActivity$onCreate$1$1$1$1.openLogEditor((NavHostController)this.target, (MutableState)this.context, (LogbookItem.Log)log);
            default:
                // Here context is passed as a plain State, so any State implementation works on
                // this path.
                return LogbookActivity$onCreate$1$1$1$2.removeLog((LogbookActivity)this.target, this.context, (LogbookItem.Log)log);
        }
    }
}

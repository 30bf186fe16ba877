/*
 * Binds a LogbookActivity to one of three no-argument actions chosen by kind. Kind 0 calls
 * reloadLogs, 1 calls dismissEvent and any other value calls clearEvent2, each given only the
 * activity.
 */
package com.jalrirel.android.logbook;

public final class LogbookThunk implements kotlin.jvm.functions.Function0 {
    public final LogbookActivity activity;
    public final int kind;

    public LogbookThunk(final LogbookActivity activity, final int to) {
        this.kind = to;
        this.activity = activity;
    }
    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return LogbookActivity$onCreate$1$1$1$1.reloadLogs(this.activity);
            case 1:
                return LogbookActivity$onCreate$1$1$1$2.dismissEvent(this.activity);
            default:
                return LogbookActivity$onCreate$1$1$1$2$8.clearEvent2(this.activity);
        }
    }
}

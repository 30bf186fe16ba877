/*
 * Lets one Function0 class stand for three dialog button actions. Each action gets the same two
 * stored Function0 values, in the same order. The selector only decides which dialog's runActions
 * receives them.
 */
package com.jalrirel.android.mainactivity.scanpage.elements;

import kotlin.jvm.functions.Function0;

public final class PullErrorDialogAction implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    /**
     * This is always passed as the first argument to runActions, and context is always passed
     * second.
     */
    public final Function0 actionHolder$delegate;
    public final Function0 context;

    public PullErrorDialogAction(Function0 actionHolder$delegate, Function0 context, int selector) {
        this.selector = selector;
        this.actionHolder$delegate = actionHolder$delegate;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PullErrorDialogsKt$PullSaveNetworkErrorDialog$2.runActions(this.actionHolder$delegate, this.context);
            case 1:
                return PullErrorDialogsKt$PullSaveNetworkErrorDialog$3.runActions(this.actionHolder$delegate, this.context);
            // Any selector other than 0 or 1 falls through to the retry-scan dialog action.
            default:
                return PullErrorDialogsKt$RetryScanOrAppSupportDialog$4.runActions(this.actionHolder$delegate, this.context);
        }
    }
}

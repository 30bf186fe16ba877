/*
 * Turns a shared ComposeScope into a zero-argument callback that calls either openDialog or
 * closeDialog on it, depending on kind.
 */
package com.jalrirel.android.buyersguide.components;

import state.ComposeScope;

import kotlin.jvm.functions.Function0;

public final class LastClearedCardInvoker implements Function0 {
    // Selects which body invoke() runs
    public final int kind;
    public final ComposeScope scope;

    /**
     * Only kind 0 runs openDialog; every other value, such as 1 or -5, runs closeDialog. The
     * parameter order here is scope first, then kind.
     */
    public LastClearedCardInvoker(ComposeScope composeScope, int i) {
        this.kind = i;
        this.scope = composeScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LastClearedCardKt$LastClearedCard$5$1.openDialog(this.scope);
            default:
                return LastClearedCardKt$LastClearedCard$7.closeDialog(this.scope);
        }
    }
}

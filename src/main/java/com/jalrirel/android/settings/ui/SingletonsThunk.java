/*
 * Carries only a kind and, when invoked, returns what one of three emptyAction helpers returns,
 * each on a separate ComposableSingletons class: 0 for the demo codes dialog, 1 for the server
 * override dialog, and any other value for the VIN override dialog.
 */
package com.jalrirel.android.settings.ui;

import kotlin.jvm.functions.Function0;

public final class SingletonsThunk implements Function0 {
    public final int kind;

    public SingletonsThunk(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$DemoCodesDialogKt$1.emptyAction();
            case 1:
                return ComposableSingletons$ServerOverrideDialogKt$1.emptyAction();
            default:
                return ComposableSingletons$VinOverrideDialogKt$lambda$286994800$1.emptyAction();
        }
    }
}

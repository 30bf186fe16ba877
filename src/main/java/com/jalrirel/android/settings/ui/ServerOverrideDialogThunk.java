/*
 * Captures a single Function1 callback and, when invoked, passes it to one of six helpers on the
 * server and VIN override dialog classes, chosen by kind; the helper's result is returned
 * directly.
 */
package com.jalrirel.android.settings.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ServerOverrideDialogThunk implements Function0 {
    public final int kind;
    public final Function1 first;

    public ServerOverrideDialogThunk(Function1 function1, int i) {
        this.kind = i;
        this.first = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.first;
        // Kinds 0 to 3 target ServerOverrideDialogKt, kind 4 calls disableOverride, and every
        // other value, negative ones too, reaches setForceDisabled.
        switch (i) {
            case 0:
                return ServerOverrideDialogKt$ServerOverrideDialog$5.selectDisabled(function1);
            case 1:
                return ServerOverrideDialogKt$ServerOverrideDialog$6.selectDev(function1);
            case 2:
                return ServerOverrideDialogKt$ServerOverrideDialog$6.selectApDev(function1);
            case 3:
                return ServerOverrideDialogKt$ServerOverrideDialog$6.selectProd(function1);
            case 4:
                return VinOverrideDialogKt$VinOverrideDialog$5.disableOverride(function1);
            default:
                return VinOverrideDialogKt$VinOverrideDialog$6.setForceDisabled(function1);
        }
    }
}

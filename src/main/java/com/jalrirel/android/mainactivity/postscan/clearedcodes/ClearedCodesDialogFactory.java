/*
 * Hands the captured mixpanel object and Function1 to one of three static methods chosen by branch
 * and returns that call's result.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes;

import com.jalrirel.android.mixpanel.Mixpanel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearedCodesDialogFactory implements Function0 {
    public final int branch;
    public final Mixpanel mixpanel;
    public final Function1 function;
    public ClearedCodesDialogFactory(Mixpanel mixpanel, Function1 function, int i) {
        this.branch = i;
        this.mixpanel = mixpanel;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Branch 0 calls into the ClearedCodesDialogs$2 holder; 1 and any other value call into
        // the $4 holder, where 1 selects selectEngineOff and everything else selectEngineOn.
        return switch (branch) {
            case 0 -> ClearedCodesDialogsKt$ClearedCodesDialogs$2.reportOtherFailure(mixpanel, function);
            case 1 -> ClearedCodesDialogsKt$ClearedCodesDialogs$4.selectEngineOff(mixpanel, function);
            default -> ClearedCodesDialogsKt$ClearedCodesDialogs$4.selectEngineOn(mixpanel, function);
        };
    }
}

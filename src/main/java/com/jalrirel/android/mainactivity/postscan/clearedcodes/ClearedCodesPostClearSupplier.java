/*
 * Forwards the captured mixpanel object, boolean flag and payload to one of three static methods
 * chosen by branch, casting payload to the type that method needs and returning its result.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.mixpanel.Mixpanel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearedCodesPostClearSupplier implements Function0 {
    public final int branch;
    public final Mixpanel mixpanel;
    /**
     * Passed unchanged to whichever method branch selects; this class never reads it otherwise.
     */
    public final boolean flag;
    /**
     * The payload type depends on branch: Function1 for 0 and 1, MutableState for any other value; a
     * mismatch throws ClassCastException on invoke.
     */
    public final Object payload;

    public ClearedCodesPostClearSupplier(Mixpanel mixpanel, boolean flag, Object payload, int branch) {
        this.branch = branch;
        this.mixpanel = mixpanel;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        return switch(branch) {
            case 0 -> {
                // The cast happens at invoke time, so a wrong payload type surfaces only when the
                // function is called.
                var payload = (Function1) this.payload;
                yield ClearedCodesDialogsKt$ClearedCodesDialogs$2.reportEngineFailure(mixpanel, flag, payload);
            }
            case 1 -> {
                var payload = (Function1) this.payload;
                yield ClearedCodesDialogsKt$ClearedCodesDialogs$2.reportDontKnowFailure(mixpanel, flag, payload);
            }
            default -> {
                // Unlike branches 0 and 1, which call into ClearedCodesDialogs$2, this path calls
                // into a PostClearCelPage holder.
                MutableState payload = (MutableState) this.payload;
                yield PostClearCelPageKt$PostClearCelPage$2$1$1$1$1$1$2.confirmLightTurnedOff(mixpanel, flag, payload);
            }
        };
    }
}

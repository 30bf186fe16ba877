/*
 * No-argument callback that hands its stored action and ComposeScope to one of four page functions
 * chosen by kind and returns that function's result.
 */
package app.ui.composables;

import runtime.ComposeScope;

import com.jalrirel.android.feedback.CfcFeedbackPageKt;
import com.jalrirel.android.mainactivity.premiumhome.PremiumHomePageKt;
import com.jalrirel.android.usersetup.internal.pages.EnterCodePageKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;

import kotlin.jvm.functions.Function0;

public final class PageThunk implements Function0 {
    public final Function0 action;
    public final int kind;
    public final ComposeScope state;

    public PageThunk(Function0 action, ComposeScope state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return EnterCodePageKt.g(action, state);
            case 1: return VinEntryActivityKt.f(action, state);
            case 2: return PremiumHomePageKt.h(action, state);
            // kind comes straight from the constructor unchecked, so 3 and every other value
            // outside 0 to 2 end up here.
            default: return CfcFeedbackPageKt.c(action, state);
        }
    }
}

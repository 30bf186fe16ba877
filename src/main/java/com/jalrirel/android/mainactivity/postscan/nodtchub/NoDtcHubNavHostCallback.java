package com.jalrirel.android.mainactivity.postscan.nodtchub;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class NoDtcHubNavHostCallback implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final NavHostController value;

    public NoDtcHubNavHostCallback(NavHostController value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        NavHostController value = this.value;
        // Both branches get the same NavHostController. Only selector 0 runs the missed-DTC route; any other
        // value pops the back stack.
        switch (selector) {
            case 0:
                return NoDtcHubActivity$NoDtcHubNavHost$1$1$1.invokeMissedDtcRoute(value);
            default:
                return NoDtcHubActivity$NoDtcHubNavHost$1$1$2.popBackStackAction(value);
        }
    }
}

package com.jalrirel.android.mainactivity.postscan.nodtchub;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

public final class NoDtcHubNavigationAction implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final Object target;

    public NoDtcHubNavigationAction(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        Object target = this.target;
        // Selector 0 needs target to be a NoDtcHubActivity; every other value needs a OnBackPressedDispatcher. A
        // mismatch throws ClassCastException here, not in the constructor.
        switch (selector) {
            case 0:
                return NoDtcHubActivity$NoDtcHubNavHost$1$1$1.invokeIssueForecast((NoDtcHubActivity) target);
            default:
                return NoDtcHubPageKt$NoDtcHubPage$1.dispatchBackPressed((OnBackPressedDispatcher) target);
        }
    }
}

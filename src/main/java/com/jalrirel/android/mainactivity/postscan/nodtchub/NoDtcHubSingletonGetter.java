/*
 * Gives a fixed set of shared, stateless page actions through one Function0 class. The selector
 * passed in picks which action invoke() returns, and no other state is kept.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub;

import kotlin.jvm.functions.Function0;

public final class NoDtcHubSingletonGetter implements Function0 {
    // Chooses which singleton lambda body invoke() runs.
    public final int selector;

    /**
     * The range is not checked here. An out-of-range selector simply reaches the default branch
     * later.
     */
    public NoDtcHubSingletonGetter(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 6 map to the odd-numbered page actions, so 0 gives emptyAction1 and 6
        // gives emptyAction13. Any other value, including 7 or a negative number, returns the
        // wear-items card action.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$NoDtcHubPageKt$lambda$1489372266$1.emptyAction1();
            case 1:
                return ComposableSingletons$NoDtcHubPageKt$lambda$1489372266$1.emptyAction3();
            case 2:
                return ComposableSingletons$NoDtcHubPageKt$lambda$1489372266$1.emptyAction5();
            case 3:
                return ComposableSingletons$NoDtcHubPageKt$lambda$1489372266$1.emptyAction7();
            case 4:
                return ComposableSingletons$NoDtcHubPageKt$lambda$1489372266$1.emptyAction9();
            case 5:
                return ComposableSingletons$NoDtcHubPageKt$lambda$1489372266$1.emptyAction11();
            case 6:
                return ComposableSingletons$NoDtcHubPageKt$lambda$1489372266$1.emptyAction13();
            default:
                return ComposableSingletons$NoDtcHubWearItemsCardKt$lambda$2108253189$1.emptyAction1();
        }
    }
}

/*
 * Exposes two NoDtcHubActivity callbacks as one no-argument Function0 that holds the activity and
 * a NavHostController. Which callback runs depends only on the constructor used. invoke() reads
 * selector on every call and passes both stored values to the chosen action.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class NoDtcHubNavHostAction implements Function0 {
    // Set by the chosen constructor: 0 for the first, 1 for the second.
    public final int selector;
    public final NoDtcHubActivity activity;
    public final NavHostController scope;

    public NoDtcHubNavHostAction(NoDtcHubActivity activity, NavHostController scope) {
        this.selector = 0;
        this.activity = activity;
        this.scope = scope;
    }

    /**
     * The arguments match the first constructor but come in the opposite order, and only that
     * order selects the navigation action.
     */
    public NoDtcHubNavHostAction(NavHostController scope, NoDtcHubActivity activity) {
        this.selector = 1;
        this.scope = scope;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any selector other than 0 runs the navigation action.
        switch (this.selector) {
            case 0:
                return NoDtcHubActivity$NoDtcHubNavHost$1$1$1.runActivityAction(this.activity, this.scope);
            default:
                return NoDtcHubActivity$NoDtcHubNavHost$1$1$1.runNavigationAction(this.activity, this.scope);
        }
    }
}

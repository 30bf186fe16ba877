/*
 * Routes a no-argument Kotlin function call to one of three static methods chosen by branch, hands
 * target and argument over unchanged and returns their result.
 */
package com.jalrirel.android.mainactivity;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class MainActivityLambdaDispatcher implements Function0 {
    public final int branch;
    public final Object target;
    public final int argument;
    /**
     * Parameter order differs from field order: the first int becomes argument and the second
     * becomes branch, so new MainActivityLambdaDispatcher(5, 1, activity) calls
     * launchScopedCoroutine with argument 5.
     */
    public MainActivityLambdaDispatcher(int i, int i1, Object o) {
        this.branch = i1;
        this.target = o;
        this.argument = i;
    }

    @Override
    public final Object invoke() {
        // Branches 0 and 1 cast target to MainActivity; a mismatched type throws
        // ClassCastException when invoked, not at construction.
        switch (branch) {
            case 0:
                return MainActivity$onCreate$2$5$1$4$tapToScanRunWithPossibleUpsell$1.runTapToScan(
                        (MainActivity) target, argument);
            case 1:
                return MainActivity$onCreate$2$5$1$8.launchScopedCoroutine(
                        (MainActivity) target, argument);
            // Any branch other than 0 or 1 lands here, so target must then be a NavHostController.
            default:
                return MainActivity$onCreate$2$5$1$4$5$1$3$5$1$1.logOnboardingStep(
                        (NavHostController) target, argument);
        }
    }
}

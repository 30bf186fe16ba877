/*
 * Binds a coroutine scope, a context-like object and a lazy action holder into a Function0. When
 * the UI calls invoke(), it launches one of two coroutines. The selector picks the coroutine, and
 * the same scope and delegate go to both.
 */
package com.jalrirel.android.mainactivity.premiumhome;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PremiumHomeStateBinder implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final CoroutineScope scope;
    // A Function1 for selector 0, a Context otherwise.
    public final Object context;
    /**
     * This delegate is passed unchanged to whichever coroutine launcher runs.
     */
    public final Lazy actionHolder$delegate;

    public PremiumHomeStateBinder(CoroutineScope scope, Object context, Lazy actionHolder$delegate, int selector) {
        this.selector = selector;
        this.scope = scope;
        this.context = context;
        this.actionHolder$delegate = actionHolder$delegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // If context has the wrong type for the selector, a ClassCastException is thrown
                // here when invoke() runs, not in the constructor.
                return PremiumHomePageKt$PremiumHomePage$2$1.launchRenlaNexCoroutine(this.scope, (Function1) this.context, this.actionHolder$delegate);
            default:
                // Every selector other than 0 ends up here.
                return PremiumHomePageKt$PremiumHomePage$2$1.launchOdometerFraudCoroutine(this.scope, (Context) this.context, this.actionHolder$delegate);
        }
    }
}

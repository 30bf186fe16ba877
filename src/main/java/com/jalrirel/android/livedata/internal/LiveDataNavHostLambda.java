/*
 * Packs one of three no-argument actions into a single Function0. The int kind chosen at
 * construction picks which static helper invoke forwards to, and the two Object fields carry that
 * helper's arguments. The constructor only assigns fields, so a wrong kind or argument type shows
 * up only as a ClassCastException when invoke runs.
 */
package com.jalrirel.android.livedata.internal;

import androidx.compose.runtime.MutableState;

import androidx.activity.OnBackPressedDispatcher;

import androidx.navigation.NavHostController;

public final class LiveDataNavHostLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final java.lang.Object key;
    public final java.lang.Object state;

    /**
     * Kind 0 needs a OnBackPressedDispatcher key and a MutableState state. Kind 1 needs a Function1 key. Other kinds need a
     * Function0 key and a NavHostController state.
     */
    public LiveDataNavHostLambda(final int to, final java.lang.Object key, final java.lang.Object state) {
        this.kind = to;
        this.key = key;
        this.state = state;
    }
    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$1.showRatingDialog((OnBackPressedDispatcher)this.key, (MutableState)this.state);
            case 1:
                // Argument order differs from kind 0: state is passed first here and key second.
                return LiveDataNavHostKt$LiveDataNavHost$1$1$1.dismissRatingDialog((MutableState)this.state, (kotlin.jvm.functions.Function1)this.key);
            // Every kind other than 0 or 1, including negative values, falls through to this
            // branch.
            default:
                return LiveDataNavHostKt$LiveDataNavHost$1$1$2.navigateToAddGauge((NavHostController)this.state, (kotlin.jvm.functions.Function0)this.key);
        }
    }
}

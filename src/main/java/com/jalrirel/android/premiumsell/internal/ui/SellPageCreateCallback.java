/*
 * Adapts navigation-graph setup to a Kotlin Function1: invoke takes a NavGraphBuilder and passes
 * it, with the captured page state, activity and enabled flag, to configureNavHost. It returns
 * that call's result.
 */
package com.jalrirel.android.premiumsell.internal.ui;

import androidx.compose.runtime.State;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

public final class SellPageCreateCallback implements Function1 {
    public final State page;
    public final SellPageActivity activity;
    public final boolean enabled;

    /**
     * page arrives as MutableState but is stored in a State field, so this class only reads it and
     * passes it on.
     */
    public SellPageCreateCallback(MutableState page, SellPageActivity activity, boolean enabled) {
        this.page = page;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object value) {
        boolean enabled = this.enabled;
        // A value that is not a NavGraphBuilder throws ClassCastException here.
        NavGraphBuilder event = (NavGraphBuilder) value;
        return SellPageActivity$onCreate$1.configureNavHost(page, activity, enabled, event);
    }
}

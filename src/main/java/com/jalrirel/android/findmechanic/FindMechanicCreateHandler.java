/*
 * Holds the activity, navigation controller and five Compose state holders captured at creation,
 * and forwards all of them to buildNavGraph each time the graph is built. Nothing here reads or
 * writes those holders; they are only carried so the graph code can reach the same instances
 * later.
 */
package com.jalrirel.android.findmechanic;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Builds the navigation graph when invoked. The event must be a NavGraphBuilder, or the cast throws. Captured
 * values are passed on unchanged, in the order buildNavGraph's parameters expect.
 */
public final class FindMechanicCreateHandler implements Function1 {
    public final FindMechanicActivity activity;
    public final NavHostController navController;
    public final State firstState;
    public final MutableState scope;
    public final MutableIntState snapshot;
    public final State secondState;
    public final State thirdState;

    /**
     * Three of the parameters arrive as MutableState but are stored under the read-only State
     * type, so writing to them needs a cast or the caller's original reference.
     */
    public FindMechanicCreateHandler(FindMechanicActivity findMechanicActivity, NavHostController navController, MutableState firstState, MutableState scope, MutableIntState snapshot, MutableState secondState, MutableState thirdState) {
        this.activity = findMechanicActivity;
        this.navController = navController;
        this.firstState = firstState;
        this.scope = scope;
        this.snapshot = snapshot;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        return FindMechanicActivity$onCreate$1.buildNavGraph(this.activity, this.navController, this.firstState, this.scope, this.snapshot, this.secondState, this.thirdState, (NavGraphBuilder) event);
    }
}

/*
 * Function1 that closes over nineteen values from the activity's onCreate. When handed a
 * NavGraphBuilder, it calls buildNavGraph with all of them and puts the builder last. Every
 * captured object stays the same across calls, so invoking it twice passes the same controller,
 * scope and state holders both times.
 */
package com.jalrirel.android.mainactivity;

import coroutines.LaunchScope;

import app.di.types.DiContainer;

import compose.BatteryTestCallback;
import compose.ComposeScope;

import android.content.Context;

import androidx.navigation.NavGraphBuilder;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

/**
 * Captures what MainActivity$onCreate$2.buildNavGraph needs and forwards it together with the
 * NavGraphBuilder passed to invoke. Every field is final, so the captures are fixed at
 * construction.
 */
public final class MainActivityCreateInvoker implements Function1 {
    public final NavHostController session;
    public final MainActivity activity;
    public final LaunchScope scope;
    /**
     * Declared as BatteryTestCallback while the constructor receives ComposeScope. For these
     * assignments to compile, ComposeScope must be a BatteryTestCallback.
     */
    public final BatteryTestCallback repository;
    public final BatteryTestCallback vehicleState;
    /**
     * Set from the constructor parameter named creator.
     */
    public final BatteryTestCallback sessionState;
    public final DiContainer billing;
    public final androidx.lifecycle.Lifecycle.Event lifecycleOwner;
    public final BatteryTestCallback pullState;
    public final BatteryTestCallback keyState;
    public final BatteryTestCallback sensorState;
    public final BatteryTestCallback routeState;
    public final BatteryTestCallback alertState;
    public final BatteryTestCallback loadingState;
    public final BatteryTestCallback errorState;
    public final BatteryTestCallback updateState;
    public final Context context;
    /**
     * Set from the constructor parameter named token.
     */
    public final BatteryTestCallback launchState;
    /**
     * Declared last but passed to buildNavGraph fifth, right after repository.
     */
    public final BatteryTestCallback preferences;
    @Override
    public final Object invoke(Object p0) {
        // Argument order follows buildNavGraph, not field order. The NavGraphBuilder p0 is cast
        // and passed last, and any other argument type throws ClassCastException.
        return MainActivity$onCreate$2.buildNavGraph(this.session, this.activity, this.scope, this.repository, this.preferences, this.vehicleState, this.sessionState, this.billing, this.lifecycleOwner, 
                    this.pullState, this.keyState, this.sensorState, this.routeState, this.alertState, this.loadingState, this.errorState, this.updateState, 
                    this.context, this.launchState, (NavGraphBuilder) p0); }
    /**
     * Parameters are in exactly the order buildNavGraph receives them, with creator filling
     * sessionState and token filling launchState. Many parameters share the ComposeScope type, so
     * swapping two of them at a call site still compiles but passes the wrong state.
     */
    public MainActivityCreateInvoker(NavHostController session,MainActivity activity,LaunchScope scope,ComposeScope repository,ComposeScope preferences,ComposeScope vehicleState,ComposeScope creator,DiContainer billing,androidx.lifecycle.Lifecycle.Event lifecycleOwner,ComposeScope pullState,ComposeScope keyState,ComposeScope sensorState,ComposeScope routeState,ComposeScope alertState,ComposeScope loadingState,ComposeScope errorState,ComposeScope updateState,Context context,ComposeScope token) { this.session=session;this.activity=activity;this.scope=scope;this.repository=repository;this.preferences=preferences;this.vehicleState=vehicleState;this.sessionState=creator;this.billing=billing;this.lifecycleOwner=lifecycleOwner;this.pullState=pullState;this.keyState=keyState;this.sensorState=sensorState;this.routeState=routeState;this.alertState=alertState;this.loadingState=loadingState;this.errorState=errorState;this.updateState=updateState;this.context=context;this.launchState=token; }
}

/*
 * Function1 that closes over twenty values from a nested onCreate lambda. Given a NavGraphBuilder,
 * it calls buildMainGraph with them and passes the builder last. Constructor order, field order
 * and call order are three different orders, so any change must be checked against
 * buildMainGraph's parameters by name rather than by position.
 */
package com.jalrirel.android.mainactivity;

import coroutines.LaunchScope;

import compose.BatteryTestCallback;
import compose.ComposeScope;

import android.content.Context;

import com.jalrirel.android.mainactivity.mainpull.PullState;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import animation.KeyState;

import kotlin.jvm.functions.Function1;

/**
 * Captures what MainActivity$onCreate$2$5$1$4$5$1$3.buildMainGraph needs and forwards it together
 * with the NavGraphBuilder passed to invoke.
 */
public final class MainActivityPullInvoker implements Function1 {
    public final NavHostController session;
    public final MainActivity activity;
    public final androidx.lifecycle.Lifecycle.Event lifecycleOwner;
    public final KeyState keyState;
    public final PullState pullState;
    /**
     * Typed LaunchScope despite the name; it is passed sixth.
     */
    public final LaunchScope vehicleState;
    /**
     * A plain int passed seventh, between vehicleState and session2.
     */
    public final int sessionSlot;
    /**
     * A second NavHostController kept apart from session; buildMainGraph receives session as
     * its second argument and session2 as its eighth.
     */
    public final NavHostController session2;
    /**
     * This field and the other BatteryTestCallback fields share one type, so the compiler cannot
     * catch two of them swapped in the constructor or in the call.
     */
    public final BatteryTestCallback repository;
    public final BatteryTestCallback billing;
    public final BatteryTestCallback sensorState;
    public final BatteryTestCallback loadingState;
    public final BatteryTestCallback routeState;
    public final BatteryTestCallback alertState;
    /**
     * Passed tenth, right after repository, although declared later.
     */
    public final BatteryTestCallback preferences;
    /**
     * Passed twelfth, between billing and sensorState.
     */
    public final Context context;
    /**
     * The only ComposeScope field; buildMainGraph receives it eighteenth, after errorState.
     */
    public final ComposeScope scope;
    public final BatteryTestCallback errorState;
    public final BatteryTestCallback updateState;
    public final BatteryTestCallback launchState;
    @Override
    public final Object invoke(Object p0) {
        // p0 is cast to NavGraphBuilder, and any other type throws ClassCastException.
        return MainActivity$onCreate$2$5$1$4$5$1$3.buildMainGraph(this.activity, this.session, this.lifecycleOwner, this.keyState, this.pullState, this.vehicleState, this.sessionSlot, this.session2, 
                    this.repository, this.preferences, this.billing, this.context, this.sensorState, this.loadingState, this.routeState, this.alertState, this.errorState, 
                    this.scope, this.updateState, this.launchState, (NavGraphBuilder) p0); }
    /**
     * Takes session before lifecycleOwner and activity, while buildMainGraph takes activity first.
     * session and session2 are both NavHostController, so swapping them here compiles without
     * error.
     */
    public MainActivityPullInvoker(NavHostController session,androidx.lifecycle.Lifecycle.Event lifecycleOwner,MainActivity activity,BatteryTestCallback repository,BatteryTestCallback preferences,KeyState keyState,PullState pullState,LaunchScope vehicleState,int sessionSlot,NavHostController session2,BatteryTestCallback billing,BatteryTestCallback sensorState,BatteryTestCallback loadingState,BatteryTestCallback routeState,BatteryTestCallback alertState,BatteryTestCallback errorState,Context context,ComposeScope scope,BatteryTestCallback updateState,BatteryTestCallback launchState) { this.session=session;this.lifecycleOwner=lifecycleOwner;this.activity=activity;this.repository=repository;this.preferences=preferences;this.keyState=keyState;this.pullState=pullState;this.vehicleState=vehicleState;this.sessionSlot=sessionSlot;this.session2=session2;this.billing=billing;this.sensorState=sensorState;this.loadingState=loadingState;this.routeState=routeState;this.alertState=alertState;this.errorState=errorState;this.context=context;this.scope=scope;this.updateState=updateState;this.launchState=launchState; }
}

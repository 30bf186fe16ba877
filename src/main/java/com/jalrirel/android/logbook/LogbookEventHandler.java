package com.jalrirel.android.logbook;

import Q0.Z0_2;
import Q0.b0_2;

import com.jalrirel.android.viewmodels.logbook.LogbookViewModel;

import d3.B_2;
import d3.z_2;

public final class LogbookEventHandler implements kotlin.jvm.functions.Function1 {
    public final LogbookActivity activity;
    public final B_2 navController;
    public final Z0_2 context;
    public final LogbookViewModel.Event event;
    public final b0_2 state;

    /**
     * The constructor takes context, state, event, while the fields list event before state. A
     * b0_2 is accepted but stored as a Z0_2.
     */
    public LogbookEventHandler(final LogbookActivity activity, final B_2 navController, final b0_2 context, final b0_2 state, final LogbookViewModel.Event event) {
        this.activity = activity;
        this.navController = navController;
        this.context = context;
        this.state = state;
        this.event = event;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object p0) {
        // Each call passes all captured values plus the incoming z_2, so nothing is cached between
        // calls.
        return LogbookActivity$onCreate$1.setupNavHost(this.activity, this.navController, this.context, this.state, this.event, (z_2)p0);
    }
}

package com.jalrirel.android.logbook;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import com.jalrirel.android.viewmodels.logbook.LogbookViewModel;

import androidx.navigation.NavHostController;
import androidx.navigation.NavGraphBuilder;

public final class LogbookEventHandler implements kotlin.jvm.functions.Function1 {
    public final LogbookActivity activity;
    public final NavHostController navController;
    public final State context;
    public final LogbookViewModel.Event event;
    public final MutableState state;

    /**
     * The constructor takes context, state, event, while the fields list event before state. A
     * MutableState is accepted but stored as a State.
     */
    public LogbookEventHandler(final LogbookActivity activity, final NavHostController navController, final MutableState context, final MutableState state, final LogbookViewModel.Event event) {
        this.activity = activity;
        this.navController = navController;
        this.context = context;
        this.state = state;
        this.event = event;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object p0) {
        // Each call passes all captured values plus the incoming NavGraphBuilder, so nothing is cached between
        // calls.
        return LogbookActivity$onCreate$1.setupNavHost(this.activity, this.navController, this.context, this.state, this.event, (NavGraphBuilder)p0);
    }
}

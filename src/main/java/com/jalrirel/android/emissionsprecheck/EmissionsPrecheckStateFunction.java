/*
 * Keeps an activity, a NavHostController and three Compose states from construction. On each
 * invoke it passes them unchanged, with the NavGraphBuilder it is given, to
 * EmissionsPrecheckActivity$onCreate$1.configureNavHost and returns that call's result.
 */
package com.jalrirel.android.emissionsprecheck;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

public final class EmissionsPrecheckStateFunction implements Function1 {
    public final EmissionsPrecheckActivity activity;
    public final MutableState listState;
    public final State scanner;
    public final NavHostController viewModel;
    public final State permissionState;

    /**
     * Callers pass the arguments in this order, which differs from the field order, and scanner
     * and permissionState are stored under the read-only State type.
     */
    public EmissionsPrecheckStateFunction(EmissionsPrecheckActivity activity, NavHostController viewModel, MutableState scanner, MutableState permissionState, MutableState listState) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.scanner = scanner;
        this.permissionState = permissionState;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to NavGraphBuilder, and any other type throws ClassCastException.
        return EmissionsPrecheckActivity$onCreate$1.configureNavHost(this.activity, this.viewModel, this.scanner, this.permissionState, this.listState, (NavGraphBuilder) p1);
    }
}

package com.jalrirel.android.emissionsprecheck;

import Q0.Z0_2;
import Q0.b0_2;

import d3.B_2;
import d3.z_2;

import kotlin.jvm.functions.Function1;

public final class EmissionsPrecheckStateFunction implements Function1 {
    public final EmissionsPrecheckActivity activity;
    public final b0_2 listState;
    public final Z0_2 scanner;
    public final B_2 viewModel;
    public final Z0_2 permissionState;

    /**
     * viewModel comes second and scanner third here, unlike the field order, so callers must
     * follow this signature.
     */
    public EmissionsPrecheckStateFunction(EmissionsPrecheckActivity activity, B_2 viewModel, b0_2 scanner, b0_2 permissionState, b0_2 listState) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.scanner = scanner;
        this.permissionState = permissionState;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to z_2, and any other type throws ClassCastException.
        return EmissionsPrecheckActivity$onCreate$1.configureNavHost(this.activity, this.viewModel, this.scanner, this.permissionState, this.listState, (z_2) p1);
    }
}

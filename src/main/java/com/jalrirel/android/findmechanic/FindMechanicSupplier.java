package com.jalrirel.android.findmechanic;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/**
 * The type of target depends on caseIndex. Cases 0 to 2 need a FindMechanicActivity, and any other
 * value needs a NavHostController. A mismatch throws ClassCastException only when invoked, not at construction.
 */
public final class FindMechanicSupplier implements Function0 {
    // Selects which callback body invoke() runs and how target is cast.
    public final int caseIndex;
    public final Object target;

    public FindMechanicSupplier(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        Object obj = this.target;
        switch (i) {
            case 0:
                return FindMechanicActivity$onCreate$1$1$1$1$1.onOpenPermissionSettings((FindMechanicActivity) obj);
            case 1:
                return FindMechanicActivity$onCreate$1$1$1$1$2.onUserScheduled((FindMechanicActivity) obj);
            case 2:
                return FindMechanicActivity$onCreate$1$1$1$1$2.onClearScheduleEvent((FindMechanicActivity) obj);
            default:
                return FindMechanicActivity$onCreate$1$1$1$1$2.onOpenVehiclePicker((NavHostController) obj);
        }
    }
}

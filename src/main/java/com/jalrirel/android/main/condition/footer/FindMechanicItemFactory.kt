package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import ig.p_2

import jf.k_2

import kf.h_2

import org.kodein.type.c_2
import org.kodein.type.s_2

/**
 * Accepts any scope context, not only an Activity, since only a VehicleManagementUI is resolved.
 */
internal object FindMechanicItemFactory : h_2<FindMechanicItem>(1),
    k_2<p_2<out Any>, FindMechanicItem> {
    /**
     * One lookup per call, passed straight to the item without a navigator.
     */
    override operator fun invoke(
        scope: p_2<out Any>
    ): FindMechanicItem = FindMechanicItem(
        vehicleManagementUI = scope.directDI.Instance(
            c_2<VehicleManagementUI>(s_2.e(FindMechanicVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
            null
        )
    )
}

package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import ig.p_2

import jf.k_2

import kf.h_2

import org.kodein.type.c_2
import org.kodein.type.s_2

/**
 * Activity-only scope. The navigator wraps a single VehicleManagementUI resolved on each call.
 */
internal object LiveDataItemFactory : h_2<LiveDataItem>(1), k_2<p_2<out Activity>, LiveDataItem> {
    override operator fun invoke(
        scope: p_2<out Activity>
    ): LiveDataItem = LiveDataItem(
        navigator = LiveDataItem.LiveDataNavigator(
            vehicleManagementUI = scope.directDI.Instance(
                c_2<VehicleManagementUI>(s_2.e(LiveDataVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
                null
            )
        )
    )
}

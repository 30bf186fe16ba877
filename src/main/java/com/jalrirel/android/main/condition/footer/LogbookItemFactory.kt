package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.LogbookItem
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import ig.p_2

import jf.k_2

import kf.h_2

import org.kodein.type.c_2
import org.kodein.type.s_2

/**
 * Any scope context suffices. The resolved VehicleManagementUI goes straight to LogbookItem, with
 * no navigator.
 */
internal object LogbookItemFactory : h_2<LogbookItem>(1), k_2<p_2<out Any>, LogbookItem> {
    override operator fun invoke(
        scope: p_2<out Any>
    ): LogbookItem = LogbookItem(
        vehicleManagementUI = scope.directDI.Instance(
            c_2<VehicleManagementUI>(s_2.e(LogbookVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
            null
        )
    )
}

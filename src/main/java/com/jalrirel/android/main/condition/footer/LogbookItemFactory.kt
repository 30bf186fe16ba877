/*
 * Builds a LogbookItem for a binding that accepts any context type. The single VehicleManagementUI
 * is passed straight to the item's constructor, with no navigator wrapper.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.LogbookItem
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.internal.Lambda
import org.kodein.di.instance

internal object LogbookItemFactory : Lambda<LogbookItem>(1), Function1<NoArgBindingDI<out Any>, LogbookItem> {
    /**
     * Nothing is read from the scope except directDI; the context itself is never used.
     */
    override operator fun invoke(
        scope: NoArgBindingDI<out Any>
    ): LogbookItem = LogbookItem(
        vehicleManagementUI = scope.directDI.instance<VehicleManagementUI>()
    )
}

/*
 * Creates a FindMechanicItem in a binding whose context may be of any type, because the scope is
 * NoArgBindingDI<out Any>.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.internal.Lambda
import org.kodein.di.instance

internal object FindMechanicItemFactory : Lambda<FindMechanicItem>(1),
    Function1<NoArgBindingDI<out Any>, FindMechanicItem> {
    /**
     * The context is never read. Only VehicleManagementUI is resolved by type through directDI.
     */
    override operator fun invoke(
        scope: NoArgBindingDI<out Any>
    ): FindMechanicItem = FindMechanicItem(
        vehicleUI = scope.directDI.instance<VehicleManagementUI>()
    )
}

/*
 * Creates a LiveDataItem for a binding whose context is an Activity. Its only dependency,
 * VehicleManagementUI, goes into the item's navigator rather than into the item itself.
 */
package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.internal.Lambda
import org.kodein.di.instance

internal object LiveDataItemFactory : Lambda<LiveDataItem>(1), Function1<NoArgBindingDI<out Activity>, LiveDataItem> {
    /**
     * The Activity context is never read; the scope is used only for its directDI lookup.
     */
    override operator fun invoke(
        scope: NoArgBindingDI<out Activity>
    ): LiveDataItem = LiveDataItem(
        navigator = LiveDataItem.LiveDataNavigator(
            vehicleUI = scope.directDI.instance<VehicleManagementUI>()
        )
    )
}

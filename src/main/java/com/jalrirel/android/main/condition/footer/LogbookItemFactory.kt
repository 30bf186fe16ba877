package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.LogbookItem
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.functions.Function1

import kotlin.jvm.internal.Lambda

import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.TypeTokensJVMKt

/**
 * Any scope context suffices. The resolved VehicleManagementUI goes straight to LogbookItem, with
 * no navigator.
 */
internal object LogbookItemFactory : Lambda<LogbookItem>(1), Function1<NoArgBindingDI<out Any>, LogbookItem> {
    override operator fun invoke(
        scope: NoArgBindingDI<out Any>
    ): LogbookItem = LogbookItem(
        vehicleManagementUI = scope.directDI.Instance(
            GenericJVMTypeTokenDelegate<VehicleManagementUI>(TypeTokensJVMKt.e(LogbookVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
            null
        )
    )
}

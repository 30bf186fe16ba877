/*
 * Builds an EmissionsPrecheckItem inside a Kodein binding whose context is an Activity. Being both
 * a one-argument Lambda and a Function1, the object can serve directly as a binding creator. Each
 * call looks up three dependencies by type and wraps them in the item's navigator.
 */
package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.emissions.EmissionsPrecheckLauncher
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.internal.Lambda
import org.kodein.di.instance

internal object EmissionsPrecheckItemFactory : Lambda<EmissionsPrecheckItem>(1),
    Function1<NoArgBindingDI<out Activity>, EmissionsPrecheckItem> {
    /**
     * The Activity context is never read; only directDI is used. Named arguments are evaluated in
     * written order, so a missing PaywallClient binding stops construction before the other two
     * lookups.
     */
    override operator fun invoke(
        scope: NoArgBindingDI<out Activity>
    ): EmissionsPrecheckItem = EmissionsPrecheckItem(
        navigator = EmissionsPrecheckItem.EmissionsPrecheckNavigator(
            paywallClient = scope.directDI.instance<PaywallClient>(),
            emissionsLauncher = scope.directDI.instance<EmissionsPrecheckLauncher>(),
            vehicleUI = scope.directDI.instance<VehicleManagementUI>()
        )
    )
}

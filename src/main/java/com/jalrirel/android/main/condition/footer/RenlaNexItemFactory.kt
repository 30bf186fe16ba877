/*
 * Builds a RenlaNexItem inside a binding whose context is an Activity. The object acts as a
 * one-argument Lambda and Function1 binding creator, and it resolves three dependencies for a new
 * navigator on each call.
 */
package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.renlanex.RenlaNexLauncher
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.internal.Lambda
import org.kodein.di.instance

internal object RenlaNexItemFactory : Lambda<RenlaNexItem>(1),
    Function1<NoArgBindingDI<out Activity>, RenlaNexItem> {
    /**
     * Lookups follow argument order: PaywallClient, VehicleManagementUI, then RenlaNexLauncher.
     * The first missing binding stops the item from being built.
     */
    override operator fun invoke(
        scope: NoArgBindingDI<out Activity>
    ): RenlaNexItem = RenlaNexItem(
        navigator = RenlaNexItem.RenlaNexNavigator(
            paywallClient = scope.directDI.instance<PaywallClient>(),
            vehicleUI = scope.directDI.instance<VehicleManagementUI>(),
            launcher = scope.directDI.instance<RenlaNexLauncher>()
        )
    )
}

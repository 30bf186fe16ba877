/*
 * Builds an IssueForecastItem inside a binding whose context is an Activity. As a one-argument
 * Lambda and a Function1, the object can be passed where a binding creator is expected. Each call
 * resolves three dependencies by type and puts them into a new navigator.
 */
package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.internal.Lambda
import org.kodein.di.instance

internal object IssueForecastItemFactory : Lambda<IssueForecastItem>(1),
    Function1<NoArgBindingDI<out Activity>, IssueForecastItem> {
    /**
     * Lookups run in argument order: PaywallClient, then IssueForecastPresenter, then
     * VehicleManagementUI. The first binding that cannot be resolved stops construction.
     */
    override operator fun invoke(
        scope: NoArgBindingDI<out Activity>
    ): IssueForecastItem = IssueForecastItem(
        navigator = IssueForecastItem.IssueForecastNavigator(
            paywallClient = scope.directDI.instance<PaywallClient>(),
            presenter = scope.directDI.instance<IssueForecastPresenter>(),
            vehicleUI = scope.directDI.instance<VehicleManagementUI>()
        )
    )
}

package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.functions.Function1

import kotlin.jvm.internal.Lambda

import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.TypeTokensJVMKt

/**
 * Stateless singleton, limited to Activity scopes by its type parameter.
 */
internal object IssueForecastItemFactory : Lambda<IssueForecastItem>(1),
    Function1<NoArgBindingDI<out Activity>, IssueForecastItem> {
    /**
     * Resolves the paywall client, then the presenter, then the vehicle UI, in source order. Any
     * failing lookup stops the rest. Each call builds a new item.
     */
    override operator fun invoke(
        scope: NoArgBindingDI<out Activity>
    ): IssueForecastItem = IssueForecastItem(
        navigator = IssueForecastItem.IssueForecastNavigator(
            paywallClient = scope.directDI.Instance(
                GenericJVMTypeTokenDelegate<PaywallClient>(TypeTokensJVMKt.e(IssueForecastPaywallClientToken().superType), PaywallClient::class.java),
                null
            ),
            issueForecastPresenter = scope.directDI.Instance(
                GenericJVMTypeTokenDelegate<IssueForecastPresenter>(TypeTokensJVMKt.e(IssueForecastPresenterToken().superType), IssueForecastPresenter::class.java),
                null
            ),
            vehicleManagementUI = scope.directDI.Instance(
                GenericJVMTypeTokenDelegate<VehicleManagementUI>(TypeTokensJVMKt.e(IssueForecastVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
                null
            )
        )
    )
}

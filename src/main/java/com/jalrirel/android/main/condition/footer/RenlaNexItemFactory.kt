package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.renlanex.RenlaNexLauncher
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
internal object RenlaNexItemFactory : Lambda<RenlaNexItem>(1),
    Function1<NoArgBindingDI<out Activity>, RenlaNexItem> {
    /**
     * Resolves the paywall client, then the vehicle UI, then the launcher, in source order. Unlike
     * the emissions factory, the launcher is resolved last. Each call builds a new item.
     */
    override operator fun invoke(
        scope: NoArgBindingDI<out Activity>
    ): RenlaNexItem = RenlaNexItem(
        navigator = RenlaNexItem.RenlaNexNavigator(
            paywallClient = scope.directDI.Instance(
                GenericJVMTypeTokenDelegate<PaywallClient>(TypeTokensJVMKt.e(RenlaNexPaywallClientToken().superType), PaywallClient::class.java),
                null
            ),
            vehicleManagementUI = scope.directDI.Instance(
                GenericJVMTypeTokenDelegate<VehicleManagementUI>(TypeTokensJVMKt.e(RenlaNexVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
                null
            ),
            launcher = scope.directDI.Instance(
                GenericJVMTypeTokenDelegate<RenlaNexLauncher>(TypeTokensJVMKt.e(RenlaNexLauncherToken().superType), RenlaNexLauncher::class.java),
                null
            )
        )
    )
}

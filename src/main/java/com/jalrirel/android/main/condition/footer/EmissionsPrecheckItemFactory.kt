package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.emissions.EmissionsPrecheckLauncher
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.functions.Function1

import kotlin.jvm.internal.Lambda

import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.TypeTokensJVMKt

/**
 * Stateless singleton. The Activity bound on the scope means it cannot be invoked with a
 * non-activity scope.
 */
internal object EmissionsPrecheckItemFactory : Lambda<EmissionsPrecheckItem>(1),
    Function1<NoArgBindingDI<out Activity>, EmissionsPrecheckItem> {
    /**
     * Builds a new item on every call. Named arguments evaluate in source order, so the paywall
     * client, then the launcher, then the vehicle UI are resolved. If one lookup throws, the later
     * ones never run.
     */
    override operator fun invoke(
        scope: NoArgBindingDI<out Activity>
    ): EmissionsPrecheckItem = EmissionsPrecheckItem(
        navigator = EmissionsPrecheckItem.EmissionsPrecheckNavigator(
            paywallClient = scope.directDI.Instance(
                GenericJVMTypeTokenDelegate<PaywallClient>(TypeTokensJVMKt.e(EmissionsPrecheckPaywallClientToken().superType), PaywallClient::class.java),
                null
            ),
            launcher = scope.directDI.Instance(
                GenericJVMTypeTokenDelegate<EmissionsPrecheckLauncher>(TypeTokensJVMKt.e(EmissionsPrecheckLauncherToken().superType), EmissionsPrecheckLauncher::class.java),
                null
            ),
            vehicleManagementUI = scope.directDI.Instance(
                GenericJVMTypeTokenDelegate<VehicleManagementUI>(TypeTokensJVMKt.e(EmissionsPrecheckVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
                null
            )
        )
    )
}

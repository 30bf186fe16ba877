package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.emissions.EmissionsPrecheckLauncher
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import ig.p_2

import jf.k_2

import kf.h_2

import org.kodein.type.c_2
import org.kodein.type.s_2

/**
 * Stateless singleton. The Activity bound on the scope means it cannot be invoked with a
 * non-activity scope.
 */
internal object EmissionsPrecheckItemFactory : h_2<EmissionsPrecheckItem>(1),
    k_2<p_2<out Activity>, EmissionsPrecheckItem> {
    /**
     * Builds a new item on every call. Named arguments evaluate in source order, so the paywall
     * client, then the launcher, then the vehicle UI are resolved. If one lookup throws, the later
     * ones never run.
     */
    override operator fun invoke(
        scope: p_2<out Activity>
    ): EmissionsPrecheckItem = EmissionsPrecheckItem(
        navigator = EmissionsPrecheckItem.EmissionsPrecheckNavigator(
            paywallClient = scope.directDI.Instance(
                c_2<PaywallClient>(s_2.e(EmissionsPrecheckPaywallClientToken().superType), PaywallClient::class.java),
                null
            ),
            launcher = scope.directDI.Instance(
                c_2<EmissionsPrecheckLauncher>(s_2.e(EmissionsPrecheckLauncherToken().superType), EmissionsPrecheckLauncher::class.java),
                null
            ),
            vehicleManagementUI = scope.directDI.Instance(
                c_2<VehicleManagementUI>(s_2.e(EmissionsPrecheckVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
                null
            )
        )
    )
}

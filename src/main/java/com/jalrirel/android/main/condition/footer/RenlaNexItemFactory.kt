package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.renlanex.RenlaNexLauncher
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import ig.p_2

import jf.k_2

import kf.h_2

import org.kodein.type.c_2
import org.kodein.type.s_2

/**
 * Stateless singleton, limited to Activity scopes by its type parameter.
 */
internal object RenlaNexItemFactory : h_2<RenlaNexItem>(1),
    k_2<p_2<out Activity>, RenlaNexItem> {
    /**
     * Resolves the paywall client, then the vehicle UI, then the launcher, in source order. Unlike
     * the emissions factory, the launcher is resolved last. Each call builds a new item.
     */
    override operator fun invoke(
        scope: p_2<out Activity>
    ): RenlaNexItem = RenlaNexItem(
        navigator = RenlaNexItem.RenlaNexNavigator(
            paywallClient = scope.directDI.Instance(
                c_2<PaywallClient>(s_2.e(RenlaNexPaywallClientToken().superType), PaywallClient::class.java),
                null
            ),
            vehicleManagementUI = scope.directDI.Instance(
                c_2<VehicleManagementUI>(s_2.e(RenlaNexVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
                null
            ),
            launcher = scope.directDI.Instance(
                c_2<RenlaNexLauncher>(s_2.e(RenlaNexLauncherToken().superType), RenlaNexLauncher::class.java),
                null
            )
        )
    )
}

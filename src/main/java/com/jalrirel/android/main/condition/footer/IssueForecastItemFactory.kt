package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.issueforecastui.IssueForecastPresenter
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
internal object IssueForecastItemFactory : h_2<IssueForecastItem>(1),
    k_2<p_2<out Activity>, IssueForecastItem> {
    /**
     * Resolves the paywall client, then the presenter, then the vehicle UI, in source order. Any
     * failing lookup stops the rest. Each call builds a new item.
     */
    override operator fun invoke(
        scope: p_2<out Activity>
    ): IssueForecastItem = IssueForecastItem(
        navigator = IssueForecastItem.IssueForecastNavigator(
            paywallClient = scope.directDI.Instance(
                c_2<PaywallClient>(s_2.e(IssueForecastPaywallClientToken().superType), PaywallClient::class.java),
                null
            ),
            issueForecastPresenter = scope.directDI.Instance(
                c_2<IssueForecastPresenter>(s_2.e(IssueForecastPresenterToken().superType), IssueForecastPresenter::class.java),
                null
            ),
            vehicleManagementUI = scope.directDI.Instance(
                c_2<VehicleManagementUI>(s_2.e(IssueForecastVehicleManagementUiToken().superType), VehicleManagementUI::class.java),
                null
            )
        )
    )
}

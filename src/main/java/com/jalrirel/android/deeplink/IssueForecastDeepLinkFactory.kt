/*
 * Builds an IssueForecastDeepLink inside an activity-context Kodein binding from three untagged
 * instances resolved through the direct container: VehicleRepository, AppBilling and
 * IssueForecastPresenter, in that order. The Issue Forecast–named TypeReference subclasses only
 * capture their generic type, so each lookup reaches the same binding as any other untagged lookup
 * of that type.
 */
package com.jalrirel.android.deeplink

import android.app.Activity

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.deeplink.links.IssueForecastDeepLink
import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.vehicle.VehicleRepository

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * The dependencies are fetched into locals, then passed as billing, repository, presenter to match
 * the constructor's parameter order.
 */
internal val IssueForecastDeepLinkFactory: NoArgBindingDI<Activity>.() -> IssueForecastDeepLink = {
    val repository = directDI.Instance(
        GenericJVMTypeTokenDelegate(
            typeToken(IssueForecastVehicleRepositoryType().superType) as JVMTypeToken<VehicleRepository>,
            VehicleRepository::class.java
        ),
        null
    )
    val billing = directDI.Instance(
        GenericJVMTypeTokenDelegate(
            typeToken(IssueForecastAppBillingType().superType) as JVMTypeToken<AppBilling>,
            AppBilling::class.java
        ),
        null
    )
    val presenter = directDI.Instance(
        GenericJVMTypeTokenDelegate(
            typeToken(IssueForecastPresenterType().superType) as JVMTypeToken<IssueForecastPresenter>,
            IssueForecastPresenter::class.java
        ),
        null
    )
    IssueForecastDeepLink(billing, repository, presenter)
}

/*
 * Builds an EmissionsPrecheckDeepLink inside an activity-context Kodein binding from two instances
 * fetched from the direct container, AppBilling and then SelectedVehicleStore, in constructor
 * order. Each lookup turns a TypeReference subclass's captured supertype into a JVM type token,
 * wrapped with the raw class.
 */
package com.jalrirel.android.deeplink

import android.app.Activity

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * A null tag on each lookup selects the untagged binding for that type.
 */
internal val EmissionsPrecheckDeepLinkFactory: NoArgBindingDI<Activity>.() -> EmissionsPrecheckDeepLink = {
    EmissionsPrecheckDeepLink(
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(AppBillingType().superType) as JVMTypeToken<AppBilling>,
                AppBilling::class.java
            ),
            null
        ),
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SelectedVehicleStoreType().superType) as JVMTypeToken<SelectedVehicleStore>,
                SelectedVehicleStore::class.java
            ),
            null
        )
    )
}

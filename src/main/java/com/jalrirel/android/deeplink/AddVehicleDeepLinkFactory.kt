/*
 * Builds an AddVehicleDeepLink on each invoke. The session client, vehicle repository and Moshi
 * instance are resolved from the binding's direct DI, and each instance() call infers its
 * requested type from the matching constructor parameter.
 */
package com.jalrirel.android.deeplink

import org.kodein.di.bindings.NoArgBindingDI

import com.jalrirel.android.deeplink.links.AddVehicleDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object AddVehicleDeepLinkFactory : Lambda<AddVehicleDeepLink>(1), Function1<NoArgBindingDI<*>, AddVehicleDeepLink> {

    override fun invoke(provider: NoArgBindingDI<*>) = AddVehicleDeepLink(
        sessionClient = provider.directDI.instance(),
        vehicleRepository = provider.directDI.instance(),
        moshi = provider.directDI.instance()
    )
}

/*
 * Constructs a VehicleValueDeepLink per call, resolving its vehicle repository from
 * provider.directDI. The object itself is a single stateless instance reused for every invocation.
 */
package com.jalrirel.android.deeplink

import org.kodein.di.bindings.NoArgBindingDI

import com.jalrirel.android.deeplink.links.VehicleValueDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object VehicleValueDeepLinkFactory : Lambda<VehicleValueDeepLink>(1), Function1<NoArgBindingDI<*>, VehicleValueDeepLink> {
    override fun invoke(provider: NoArgBindingDI<*>): VehicleValueDeepLink  = VehicleValueDeepLink(
        vehicleRepository = provider.directDI.instance()
    )
}

package com.jalrirel.android.deeplink

import ag.p_2

import com.jalrirel.android.deeplink.links.VehicleValueDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object VehicleValueDeepLinkFactory : Lambda<VehicleValueDeepLink>(1), Function1<p_2<*>, VehicleValueDeepLink> {
    /**
     * Only the vehicle repository is needed. It is looked up by the constructor parameter's
     * declared type.
     */
    override fun invoke(provider: p_2<*>): VehicleValueDeepLink  = VehicleValueDeepLink(
        vehicleRepository = provider.directDI.instance()
    )
}

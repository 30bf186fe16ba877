package com.jalrirel.android.deeplink

import ag.p_2

import com.jalrirel.android.deeplink.links.EnterMileageDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object EnterMileageDeepLinkFactory : Lambda<EnterMileageDeepLink>(1),
    Function1<p_2<*>, EnterMileageDeepLink> {

    /**
     * Both dependencies are resolved by type on every call, so neither is cached in this factory.
     */
    override fun invoke(provider: p_2<*>) = EnterMileageDeepLink(
        vehicleRepository = provider.directDI.instance(),
        mileageUpdateUI = provider.directDI.instance()
    )
}

package com.jalrirel.android.deeplink

import ag.p_2

import com.jalrirel.android.deeplink.links.RenlaNexDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object RenlaNexDeepLinkFactory : Lambda<RenlaNexDeepLink>(1),
    Function1<p_2<*>, RenlaNexDeepLink> {
    /**
     * Named arguments keep each dependency matched even if the constructor's parameter order
     * changes. Each is resolved by its parameter type.
     */
    override fun invoke(provider: p_2<*>): RenlaNexDeepLink = RenlaNexDeepLink(
        appBilling = provider.directDI.instance(),
        renlaNexLauncher = provider.directDI.instance(),
        vehicleRepository = provider.directDI.instance()
    )
}

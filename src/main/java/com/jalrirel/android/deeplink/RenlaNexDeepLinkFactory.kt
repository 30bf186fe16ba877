/*
 * Builds a RenlaNexDeepLink from three dependencies fetched through provider.directDI: app
 * billing, the RenlaNex launcher and the vehicle repository. Named arguments tie each instance()
 * call to the parameter whose type it resolves.
 */
package com.jalrirel.android.deeplink

import org.kodein.di.bindings.NoArgBindingDI

import com.jalrirel.android.deeplink.links.RenlaNexDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object RenlaNexDeepLinkFactory : Lambda<RenlaNexDeepLink>(1),
    Function1<NoArgBindingDI<*>, RenlaNexDeepLink> {
    override fun invoke(provider: NoArgBindingDI<*>): RenlaNexDeepLink = RenlaNexDeepLink(
        appBilling = provider.directDI.instance(),
        renlaNexLauncher = provider.directDI.instance(),
        vehicleRepository = provider.directDI.instance()
    )
}

/*
 * Builds a HaventBoughtSensorDeepLink from sensor onboarding flags and a browser launcher resolved
 * through provider.directDI. Lambda(1) declares the one-argument arity that matches the object's
 * Function1 interface.
 */
package com.jalrirel.android.deeplink

import org.kodein.di.bindings.NoArgBindingDI

import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object HaventBoughtSensorDeepLinkFactory : Lambda<HaventBoughtSensorDeepLink>(1),
    Function1<NoArgBindingDI<*>, HaventBoughtSensorDeepLink> {
    override fun invoke(provider: NoArgBindingDI<*>): HaventBoughtSensorDeepLink =
        HaventBoughtSensorDeepLink(
            sensorOnBoardingFlags = provider.directDI.instance(),
            browserLauncher = provider.directDI.instance()
        )
}

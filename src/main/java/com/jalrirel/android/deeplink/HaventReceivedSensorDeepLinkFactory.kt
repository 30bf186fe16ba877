/*
 * Creates a HaventReceivedSensorDeepLink on each invocation, using only the sensor onboarding
 * flags resolved from provider.directDI. If no binding matches that type, Kodein's instance()
 * lookup throws instead of returning null.
 */
package com.jalrirel.android.deeplink

import org.kodein.di.bindings.NoArgBindingDI

import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object HaventReceivedSensorDeepLinkFactory : Lambda<HaventReceivedSensorDeepLink>(1),
    Function1<NoArgBindingDI<*>, HaventReceivedSensorDeepLink> {
    override fun invoke(provider: NoArgBindingDI<*>): HaventReceivedSensorDeepLink =
        HaventReceivedSensorDeepLink(
            sensorOnBoardingFlags = provider.directDI.instance()
        )
}

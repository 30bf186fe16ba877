package com.jalrirel.android.deeplink

import ag.p_2

import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import yc.m_2

internal object HaventBoughtSensorDeepLinkFactory : m_2<HaventBoughtSensorDeepLink>(1),
    Function1<p_2<*>, HaventBoughtSensorDeepLink> {
    /**
     * Needs sensor onboarding flags and a browser launcher, both looked up from provider.directDI
     * by parameter type.
     */
    override fun invoke(provider: p_2<*>): HaventBoughtSensorDeepLink =
        HaventBoughtSensorDeepLink(
            sensorOnBoardingFlags = provider.directDI.instance(),
            browserLauncher = provider.directDI.instance()
        )
}

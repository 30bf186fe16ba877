package com.jalrirel.android.deeplink

import ag.p_2

import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import yc.m_2

internal object HaventReceivedSensorDeepLinkFactory : m_2<HaventReceivedSensorDeepLink>(1),
    Function1<p_2<*>, HaventReceivedSensorDeepLink> {
    /**
     * Takes the same flags dependency as the bought-sensor link, but no browser launcher is passed
     * here.
     */
    override fun invoke(provider: p_2<*>): HaventReceivedSensorDeepLink =
        HaventReceivedSensorDeepLink(
            sensorOnBoardingFlags = provider.directDI.instance()
        )
}

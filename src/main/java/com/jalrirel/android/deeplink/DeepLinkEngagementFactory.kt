package com.jalrirel.android.deeplink

import ag.p_2

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object DeepLinkEngagementFactory : Lambda<DeepLinkEngagement>(1),
    Function1<p_2<*>, DeepLinkEngagement> {

    /**
     * Builds a new engagement on each call, with its one argument resolved by type.
     */
    override fun invoke(provider: p_2<*>) = DeepLinkEngagement(
        provider.directDI.instance()
    )
}

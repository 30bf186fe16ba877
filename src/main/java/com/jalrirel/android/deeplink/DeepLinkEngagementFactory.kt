/*
 * Creates a DeepLinkEngagement per call and passes it the single dependency resolved from
 * provider.directDI. Kodein infers that dependency's type from the constructor parameter.
 */
package com.jalrirel.android.deeplink

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object DeepLinkEngagementFactory : Lambda<DeepLinkEngagement>(1),
    Function1<NoArgBindingDI<*>, DeepLinkEngagement> {

    override fun invoke(provider: NoArgBindingDI<*>) = DeepLinkEngagement(
        provider.directDI.instance()
    )
}

/*
 * Returns a new LogbookDeepLink whose only dependency, the vehicle repository, comes from
 * provider.directDI. Its type is inferred from the vehicleRepo parameter.
 */
package com.jalrirel.android.deeplink

import org.kodein.di.bindings.NoArgBindingDI

import com.jalrirel.android.deeplink.links.LogbookDeepLink

import kotlin.jvm.functions.Function1

import org.kodein.di.instance

import kotlin.jvm.internal.Lambda

internal object LogbookDeepLinkFactory : Lambda<LogbookDeepLink>(1), Function1<NoArgBindingDI<*>, LogbookDeepLink> {
    override fun invoke(provider: NoArgBindingDI<*>): LogbookDeepLink  = LogbookDeepLink(
        vehicleRepo = provider.directDI.instance()
    )
}

/*
 * Creates a MaintenancePageLink with no dependencies, so the binding context passed to invoke is
 * never read. Each call still yields a fresh instance.
 */
package com.jalrirel.android.deeplink

import org.kodein.di.bindings.NoArgBindingDI

import com.jalrirel.android.deeplink.links.MaintenancePageLink

import kotlin.jvm.functions.Function1

import kotlin.jvm.internal.Lambda

internal object MaintenancePageLinkFactory : Lambda<MaintenancePageLink>(1),
    Function1<NoArgBindingDI<*>, MaintenancePageLink> {
    override fun invoke(provider: NoArgBindingDI<*>): MaintenancePageLink =
        MaintenancePageLink()
}

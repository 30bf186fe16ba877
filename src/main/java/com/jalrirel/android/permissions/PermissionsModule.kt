/*
 * Kodein module for permission handling. PermissionClient resolves to a base implementation
 * wrapped in a tracking decorator, and PermissionTracker resolves to its Impl.
 */
package com.jalrirel.android.permissions

import com.jalrirel.android.permissions.internal.PermissionClientBaseImpl
import com.jalrirel.android.permissions.internal.PermissionClientTrackingDecorator
import com.jalrirel.android.permissions.internal.PermissionTracker
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.instance

val PermissionsModule = DI.Module("PermissionsModule") {
    // Because this is a provider, every lookup builds a new base client and decorator, and the
    // decorator's second dependency is resolved from the container.
    bind<PermissionClient>() with provider {
        PermissionClientBaseImpl(
            instance()
        ).let { PermissionClientTrackingDecorator(it, instance()) }
    }
    bind<PermissionTracker>() with provider { PermissionTracker.Impl(instance()) }
}

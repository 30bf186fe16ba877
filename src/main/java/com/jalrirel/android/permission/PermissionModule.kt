/*
 * Registers the permission bindings: a new PermissionChecker for each retrieval, and an
 * activity-scoped PermissionRequester built with that scope's context.
 */
package com.jalrirel.android.permission

import com.jalrirel.android.extensions.activityScopedSingleton
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

internal val PermissionsModule = DI.Module("PermissionModule") {
    // The checker's Context comes from the container, not from the activity.
    bind<PermissionChecker>() with provider { PermissionChecker(instance()) }
    bind<PermissionRequester>() with activityScopedSingleton {
        PermissionRequester(context, instance())
    }
}

/*
 * Wraps a Mixpanel instance as the backend for permission tracking.
 */
package com.jalrirel.android.permissions.internal

import com.jalrirel.android.mixpanel.Mixpanel

internal fun Mixpanel.toPermissionTracker(): PermissionTracker = PermissionTracker.Impl(this)

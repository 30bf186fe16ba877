/*
 * Turns permission checks and request results into analytics events sent through
 * Mixpanel.trackEvent, each carrying the permission name plus one Boolean property. A
 * multi-permission result is split into one single-permission event per entry, so both request
 * paths produce the same event shape.
 */
package com.jalrirel.android.permissions.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal interface PermissionTracker {
    fun checkedHasPermission(
        permissionString: String,
        hasPermission: Boolean,
    )

    fun askedForSinglePermission(
        permissionString: String,
        didAccept: Boolean
    )

    fun askedForMultiplePermissions(
        acceptanceMap: Map<String, Boolean>
    )

    class Impl(
        private val mixpanel: Mixpanel
    ) : PermissionTracker {
        // Iterates in the map's own order; an empty map sends no event.
        override fun askedForMultiplePermissions(acceptanceMap: Map<String, Boolean>) =
            acceptanceMap.forEach { (permissionString, acceptance) ->
                askedForSinglePermission(permissionString, acceptance)
            }

        // Keeps the "permission" key identical across both event kinds.
        private fun PrimitiveArgsBuilder.putPermissionString(
            permissionString: String
        ): PrimitiveArgsBuilder =
            put("permission", permissionString)

        override fun askedForSinglePermission(
            permissionString: String,
            didAccept: Boolean
        ) = mixpanel.trackEvent("requested permission") {
            putPermissionString(permissionString)
            put("accepted", didAccept)
        }

        // This records a status read rather than a user decision, so the flag goes under "had
        // permission" instead of "accepted".
        override fun checkedHasPermission(
            permissionString: String,
            hasPermission: Boolean
        ) = mixpanel.trackEvent("checked permission status") {
            putPermissionString(permissionString)
            put("had permission", hasPermission)
        }
    }
}

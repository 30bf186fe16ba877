/*
 * Records two kinds of Mixpanel events, one for a permission request's answer and one for a status
 * check, each carrying the permission string and a Boolean result.
 */
package com.jalrirel.android.permissions.internal

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

public fun Mixpanel.askedForPermission(permissionString: String, didAccept: Boolean) {
    trackEvent("requested permission") {
        put("permission", permissionString)
        put("accepted", didAccept)
    }
}

public fun Mixpanel.checkedHasPermission(permissionString: String, hasPermission: Boolean) {
    trackEvent("checked permission status") {
        put("permission", permissionString)
        put("had permission", hasPermission)
    }
}

/*
 * Deep link built with the path "ripoff" that opens the rip-off protection screen from the main
 * activity and ignores any data passed with the link.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.ripoffprotection.RipOffProtectionActivity

object RipoffProtectionDeepLink : SimplePathCheckDeepLink(path = "ripoff") {

    override val engagementName get() = "ripoff"

    override suspend fun launch(
        activity: MainActivity,
        data: Map<String, Any>
    ) {
        RipOffProtectionActivity.launch(activity)
    }
}

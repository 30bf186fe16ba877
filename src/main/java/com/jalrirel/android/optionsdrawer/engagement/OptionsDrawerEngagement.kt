/*
 * Reports each drawer item selection to Mixpanel as one tracking event whose only argument is the
 * item's engagement name.
 */
package com.jalrirel.android.optionsdrawer.engagement

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.optionsdrawer.models.DrawerItem

class OptionsDrawerEngagement(private val mixpanel: Mixpanel) {
    private fun DrawerItem.toEngagementArgs() = buildPrimitiveArgs {
        // The key is fixed, so every item's event differs only by this value.
        put("menu option", engagementName)
    }

    fun onItemSelected(drawerItem: DrawerItem) {
        mixpanel.trackEvent("accessed right menu option", drawerItem.toEngagementArgs())
    }
}

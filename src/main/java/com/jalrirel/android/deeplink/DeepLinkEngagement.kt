/*
 * Reports to Mixpanel that a deep link was processed, tagging the event with the link's
 * engagementName under "kind".
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel

class DeepLinkEngagement(private val mixpanel: Mixpanel) {

    private fun DeepLink.toEngagementArgs() = buildPrimitiveArgs {
        put("kind", engagementName)
    }

    fun deepLinkShown(deepLink: DeepLink) {
        mixpanel.trackEvent("deep link processed", deepLink.toEngagementArgs())
    }

}

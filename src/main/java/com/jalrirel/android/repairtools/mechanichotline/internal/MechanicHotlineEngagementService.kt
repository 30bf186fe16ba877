/*
 * Sends Mixpanel analytics for the mechanic hotline: a "called a mechanic" event tagged with its
 * entry flow, and a page view for the call screen.
 */
package com.jalrirel.android.repairtools.mechanichotline.internal

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import org.json.JSONObject

internal class MechanicHotlineEngagementService(private val mixpanel: Mixpanel) {

    /**
     * The flow property carries the entry point's engagement name, converted to primitive args for
     * Mixpanel.
     */
    fun calledAMechanic(flow: PremiumSellEntryPoint) {
        mixpanel.trackEvent(
            eventName = "called a mechanic",
            properties = JSONObject()
                .put("flow", flow.toEngagementName())
                .toPrimitiveArgs()
        )
    }

    fun shownCallMechanicPage() {
        mixpanel.trackViewedPage(screenName = "FMH Page")
    }
}

/*
 * Reports hotline dialog events to Mixpanel, tagging each with the entry flow's engagement name
 * for the hotline feature.
 */
package com.jalrirel.android.mechanichotline.internal

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import org.json.JSONObject

internal class MechanicHotlineEngagementService(private val mixpanel: Mixpanel) {

    fun calledAMechanic(flow: PremiumSellEntryPoint) {
        // Builds a one-key JSON object, converts it to primitive args and sends it under the event
        // name; the shown event below follows the same steps.
        JSONObject()
            .put("flow", flow.toEngagementName(PremiumFeature.HOTLINE, null))
            .toPrimitiveArgs()
            .let {
                mixpanel.trackEvent("called a mechanic", it)
            }
    }

    fun shownCallMechanicDialog(flow: PremiumSellEntryPoint) {
        JSONObject()
            .put("flow", flow.toEngagementName(PremiumFeature.HOTLINE, null))
            .toPrimitiveArgs()
            .let {
                mixpanel.trackEvent("saw pre call mechanic dialog", it)
            }
    }
}

/*
 * Sends Mixpanel events for the Find Mechanic flow: one page-view call and four named events, each
 * with properties built as a JSONObject and turned into primitive arguments with toPrimitiveArgs
 * before tracking.
 */
package com.jalrirel.android.findmechanic.internal

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.mixpanel.Mixpanel
import org.json.JSONObject

/**
 * This class manages engagement within the Find Mechanic flow.
 * It tracks:
 * - The entry flow
 * - Page views
 * - User actions
 */
class FindMechanicEngagement(
    private val mixpanel: Mixpanel
) {
    fun viewedFindMechanic() = mixpanel.trackViewedPage("Find a Mechanic")

    fun sawRepairPalPage(flow: EntryFlow) {
        // The EntryFlow value is put into the JSONObject as given, not as a name string, and how
        // it appears in the event is left to toPrimitiveArgs.
        mixpanel.trackEvent(
            "saw repair pal page",
            JSONObject().put("flow", flow).toPrimitiveArgs()
        )
    }

    fun loadedShopSearch(
        locationLatitude: Double,
        locationLongitude: Double,
        numberOfResults: Int,
        entryFlow: EntryFlow
    ) {
        // Latitude and longitude go in as raw doubles, and numberOfResults is the count the caller
        // passes, so a zero count is recorded like any other.
        mixpanel.trackEvent(
            "searched for repair shop",
            JSONObject()
                .put("location latitude", locationLatitude)
                .put("location longitude", locationLongitude)
                .put("number of results", numberOfResults)
                .put("flow", entryFlow)
                .toPrimitiveArgs()
        )
    }

    fun calledRepairShop(flow: EntryFlow) {
        mixpanel.trackEvent(
            "called repair pal shop",
            JSONObject().put("flow", flow).toPrimitiveArgs()
        )
    }

    fun scheduledRepairPal(flow: EntryFlow) {
        mixpanel.trackEvent(
            "scheduled repair pal",
            JSONObject().put("flow", flow).toPrimitiveArgs()
        )
    }
}

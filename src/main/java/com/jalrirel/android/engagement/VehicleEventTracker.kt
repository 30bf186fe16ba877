/*
 * Sends engagement analytics events through trackEngagementEvent from TracksEvents, which uses the
 * injected endpoint. Each method fills an ArgumentsBuilder with fixed keys and sends the built
 * arguments under a fixed event name.
 */
package com.jalrirel.android.engagement

import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.android.vehicle.engagement.VehicleAddFlow

class VehicleEventTracker(override val endpoint: TrackingEndpoint) : TracksEvents {
    /**
     * pageName is the readable text sent under "page name"; only one page is defined.
     */
    enum class Page(val pageName: String) {
        ENTER_MAKE_MODEL_YEAR_STYLE("Enter Make/Model/Year/Style")
    }

    fun addedAVehicle(flow: VehicleAddFlow, vin: String, userSuppliedVin: Boolean) {
        trackEngagementEvent("added a vehicle", ArgumentsBuilder().apply {
            put("flow", flow.engagementName)
            put("vin", vin)
            // The boolean is sent as-is beside the VIN string.
            put("user supplied vin", userSuppliedVin)
        }.build())
    }

    fun viewedPage(page: Page) {
        trackEngagementEvent("viewed page", ArgumentsBuilder().apply {
            put("page name", page.pageName)
        }.build())
    }

    fun startedAddVehicleManually(flow: VehicleAddFlow) {
        trackEngagementEvent("started add vehicle manually", ArgumentsBuilder().apply {
            put("flow", flow.engagementName)
        }.build())
    }
}

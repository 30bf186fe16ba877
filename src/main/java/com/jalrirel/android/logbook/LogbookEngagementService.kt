/*
 * Sends engagement events for log creation and page views to a tracking endpoint. Each event's
 * properties are put into a JSON object, converted to arguments, and then passed to
 * trackEngagementEvent.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

internal class LogbookEngagementService(
    override val endpoint: TrackingEndpoint,
) : TracksEvents {

    /**
     * pageName is the text sent as the page name property, not the enum constant's name.
     */
    enum class Page(val pageName: String) {
        CREATE_LOG("Create Log"),
        EDIT_LOG("Edit Log"),
    }

    /**
     * JSONObject.put removes a key when its value is null, so a null costAmount or costCurrency
     * leaves that property out of the event.
     */
    fun createdLog(logId: Int, type: String, hasPlace: Boolean, costAmount: Double?, costCurrency: String?) {
        trackEngagementEvent("created log", JSONObject()
            .put("log id", logId)
            .put("type", type)
            .put("has place", hasPlace)
            .put("cost amount", costAmount)
            .put("cost currency", costCurrency)
            .toArguments(),
        )
    }

    fun viewedPage(pageName: Page) {
        trackEngagementEvent("viewed page", JSONObject()
            .put("page name", pageName.pageName)
            .toArguments(),
        )
    }

}

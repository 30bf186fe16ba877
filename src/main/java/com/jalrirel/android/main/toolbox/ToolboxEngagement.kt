/*
 * Sends toolbox engagement events through the TrackingEndpoint it is given, using
 * trackEngagementEvent from TracksEvents. Each method builds a JSONObject of arguments, converts
 * it with toArguments and sends one named event; the two nested enums supply the string values put
 * into those arguments.
 */
package com.jalrirel.android.main.toolbox

import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

class ToolboxEngagement(override val endpoint: TrackingEndpoint) : TracksEvents {

    /**
     * Records both the flag and the screen's engagementName, e.g. inverted true on TRIP sends
     * inverted=true and screen="trip".
     */
    fun flippedScreen(inverted: Boolean, screen: LiveDataScreen) {
        val args = JSONObject()
            .put("inverted", inverted)
            .put("screen", screen.engagementName)

        trackEngagementEvent("flipped screen", args.toArguments())
    }

    fun openedLiveDataScreen(screen: LiveDataScreen) {
        val args = JSONObject()
            .put("screen", screen.engagementName)

        trackEngagementEvent("opened live data screen", args.toArguments())
    }

    fun viewedPage(page: Page) {
        val args = JSONObject().put("page name", page.pageName)

        trackEngagementEvent("viewed page", args.toArguments())
    }

    enum class Page(val pageName: String) {
        TRIP_MODE("Trip Mode"),
        ZERO_TO_SIXTY("Zero to Sixty"),
        FIGHTER_JET("Fighter Jet"),
        CUSTOM_GAUGES("Custom Gauges")
    }

    enum class LiveDataScreen(val engagementName: String) {
        TRIP("trip"),
        NAVIGATION("navigation"),
        CUSTOM("custom"),
        FIGHTER_PILOT("fighterpilot"),
        ZERO_TO_SIZTY("zerotosixty")
    }
}

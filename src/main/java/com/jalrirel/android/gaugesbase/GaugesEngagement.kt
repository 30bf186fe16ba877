package com.jalrirel.android.gaugesbase

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel

import org.json.JSONObject

/**
 * Service for tracking gauges engagement events.
 * @param mixpanel mixpanel tracker.
 */
class GaugesEngagement(private val mixpanel: Mixpanel) {

    /**
     * The two options for the live screen.
     */
    enum class LiveDataScreen(val engagementName: String) {
        /**
         * engagementName is sent as the "screen" property, so these strings are what reports
         * receive.
         */
        TRIP("trip"),
        CUSTOM("custom")
    }

    /**
     * Tracks that the screen was flipped.
     * @param inverted Whether the screen was mirrored before the flip.
     * @param screen The current live data screen that was flipped.
     */
    fun flippedScreen(
        inverted: Boolean,
        screen: LiveDataScreen
    ) {
        val properties = JSONObject()
            .put("inverted", inverted)
            .put("screen", screen.engagementName)

        // For example, flipping a mirrored trip screen sends inverted = true and screen = "trip".
        mixpanel.trackEvent("flipped screen", properties.toPrimitiveArgs())
    }

    /**
     * Tracks that a live data screen was opened.
     */
    fun openedLiveDataScreen(screen: LiveDataScreen) {
        val properties = JSONObject().put("screen", screen.engagementName)
        mixpanel.trackEvent("opened live data screen", properties.toPrimitiveArgs())
    }
}

package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.scanning.scanprocess.PullState
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject
import java.util.Locale

/**
 * Tracks engagement events around pulls: taps to scan, failed pulls, the location disabled dialog
 * and the flow a pull was started from.
 */
class MainPullEngagement(
    override val endpoint: TrackingEndpoint
) : TracksEvents {

    fun clickedTapToScan() {
        trackEngagementEvent("tapped scan", emptyArguments())
    }

    fun failedPull(unsuccessfulState: PullState.Unsuccessful) {
        // Counts every failed pull, whatever the cause.
        incrementSuperProperty("number of failed pulls")
        trackEngagementEvent("failed pull") {
            // The cause name comes from the error's own engagement name.
            put("failed cause", unsuccessfulState.error.toEngagementName())
        }
    }

    fun onShownLocationDisabledDialog() {
        trackEngagementEvent("shown location disabled dialog", emptyArguments())
    }

    fun startedAPull(flow: PullStartFlow) {
        val engagementData = JSONObject().apply {
            put("flow", flow.engagementName)
        }

        trackEngagementEvent("started a pull", engagementData.toArguments())
    }

    /**
     * The entry point a pull was started from.
     */
    enum class PullStartFlow {
        AUTOMATIC,
        ADD_SENSOR,
        TAP_TO_SCAN,
        REFRESH,
        CLEAR_CODES,
        SIDE_MENU,
        RETRY,
        ACTION_ITEM
        ;

        /**
         * Lowercased constant name, independent of the device's locale, e.g. TAP_TO_SCAN becomes
         * "tap_to_scan".
         */
        val engagementName: String
            get() = name.lowercase(Locale.ROOT)
    }
}

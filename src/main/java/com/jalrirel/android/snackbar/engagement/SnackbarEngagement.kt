/*
 * Sends a "saw banner" tracking event through the TracksEvents endpoint for a shown snackbar item,
 * carrying the item's engagement name plus its message and button text resolved to strings.
 */
package com.jalrirel.android.snackbar.engagement

import android.content.Context
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

class SnackbarEngagement(
    private val applicationContext: Context,
    override val endpoint: TrackingEndpoint
) : TracksEvents {
    /**
     * Resolves through the application context, so the tracked text follows the app's current
     * locale.
     */
    private fun getStringFromRes(res: Int): String = applicationContext.getString(res)

    fun snackbarShown(snackbarItem: SnackbarItem) {
        trackEngagementEvent(
            "saw banner",
            JSONObject()
                .put("type", snackbarItem.engagementName)
                .put("banner text", getStringFromRes(snackbarItem.messageRes))
                .put("button text", getStringFromRes(snackbarItem.buttonTextRes))
                .toArguments()
        )
    }

}

/*
 * Builds the outbound link and names flows for tracking; toEngagementName feeds both the analytics
 * flow property and the link's clickID parameter.
 */
package com.jalrirel.android.jerry.internal

import android.net.Uri
import com.jalrirel.android.jerry.JerryActivity

internal fun getJerryLink(
    flow: JerryActivity.JerryFlow
): Uri {
    val url = "https://getjerry.com/signup?" +
            "utm_source=pfixdauto&" +
            "utm_campaign=android_getjerry"

    val uriBuilder = Uri.parse(url).buildUpon()
    // For SCAN_PAGE_TILE this appends clickID=scanPageTile after the fixed utm parameters.
    return uriBuilder.applyFlow(flow).build()
}

internal fun JerryActivity.JerryFlow.toEngagementName() = when (this) {
    JerryActivity.JerryFlow.SCAN_PAGE_TILE -> "scanPageTile"
}

private fun Uri.Builder.applyFlow(
    flow: JerryActivity.JerryFlow
): Uri.Builder = appendQueryParameter("clickID", flow.toEngagementName())

/*
 * Sends the indicator library's analytics: a page view when the library opens and a tap event
 * naming each dash light.
 */
package com.jalrirel.android.indicatorlibrary.internal

import android.content.Context

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal class IndicatorLibraryEngagement(
    private val mixpanel: Mixpanel,
    private val applicationContext: Context
) {
    fun viewIndicatorLibrary() {
        mixpanel.trackViewedPage("Other Dash Lights")
    }

    fun tappedDashLight(item: IndicatorLibraryItem) {
        mixpanel.trackEvent("tapped dash light") {
            putDashLightName(item, applicationContext)
        }
    }

    /**
     * Resolves the item's title string resource through the application context, so the event
     * records the displayed name rather than the numeric resource id.
     */
    private fun PrimitiveArgsBuilder.putDashLightName(item: IndicatorLibraryItem, context: Context): PrimitiveArgsBuilder =
        put("dash light", context.getString(item.titleRes))
}

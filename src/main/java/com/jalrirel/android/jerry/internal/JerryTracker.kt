/*
 * Sends the page's analytics through mixpanel: a CTA click becomes an event carrying the flow's
 * engagement name, and a view is logged as a viewed page.
 */
package com.jalrirel.android.jerry.internal

import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.jerry.JerryActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal interface JerryTracker {
    fun clickedCta(flow: JerryActivity.JerryFlow)
    fun viewedJerryPage(flow: JerryActivity.JerryFlow)

    class Impl(
        private val mixpanel: Mixpanel
    ) : JerryTracker {

        override fun clickedCta(flow: JerryActivity.JerryFlow) = mixpanel.trackEvent("gj_requested_quote") {
            put("flow", flow.toEngagementName())
        }

        // The flow is not sent, so every flow logs the same page name.
        override fun viewedJerryPage(flow: JerryActivity.JerryFlow) = mixpanel.trackViewedPage("get jerry sell page")
    }
}

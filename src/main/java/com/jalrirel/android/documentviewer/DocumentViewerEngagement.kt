/*
 * Logs page-view events for the three static documents. Each public method passes its Page to
 * viewedPage, which sends that page's display name under the page name key.
 */
package com.jalrirel.android.documentviewer

import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

class DocumentViewerEngagement(override val endpoint: TrackingEndpoint) : TracksEvents {
    private fun viewedPage(page: Page) {
        val pageViewArgs = JSONObject().put("page name", page.pageName)
        trackEngagementEvent("viewed page", pageViewArgs.toArguments())
    }

    fun viewedTermsOfService() = viewedPage(Page.TERMS_OF_SERVICE)
    fun viewedPrivacyPolicy() = viewedPage(Page.PRIVACY_POLICY)
    fun viewedOpenSourceLicenses() = viewedPage(Page.OPEN_SOURCE_LICENSES)

    /**
     * pageName is the exact value sent in events, so renaming it changes what analytics records.
     */
    enum class Page(val pageName: String) {
        TERMS_OF_SERVICE("Terms Of Service"),
        PRIVACY_POLICY("Privacy Policy"),
        OPEN_SOURCE_LICENSES("Open Source Licenses")
    }
}

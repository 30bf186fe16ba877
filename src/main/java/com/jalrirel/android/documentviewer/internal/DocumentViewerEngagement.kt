/*
 * Records analytics page views for the two legal documents, each method sending one fixed page
 * name through the Mixpanel extension.
 */
package com.jalrirel.android.documentviewer.internal

import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel

public class DocumentViewerEngagement(private val mixpanel: Mixpanel) {
    public fun viewedPrivacyPolicy() {
        mixpanel.trackViewedPage("Privacy Policy")
    }

    public fun viewedTermsOfService() {
        mixpanel.trackViewedPage("Terms Of Service")
    }
}

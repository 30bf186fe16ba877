/*
 * Opens each static document in the in-app viewer and logs a page-view event before the screen
 * starts. Each method pairs one engagement call with one StaticDocuments configuration.
 */
package com.jalrirel.android.documentviewer

import android.content.Context

class DefaultDocumentViewer(private val engagement: DocumentViewerEngagement) : DocumentViewer {
    override fun showOpenSourceLicenses(context: Context) {
        engagement.viewedOpenSourceLicenses()
        StaticDocuments.openSourceConfig.showDocument(context)
    }

    override fun showPrivacyPolicy(context: Context) {
        engagement.viewedPrivacyPolicy()
        StaticDocuments.ppConfig.showDocument(context)
    }

    override fun showTos(context: Context) {
        engagement.viewedTermsOfService()
        StaticDocuments.tosConfig.showDocument(context)
    }
}

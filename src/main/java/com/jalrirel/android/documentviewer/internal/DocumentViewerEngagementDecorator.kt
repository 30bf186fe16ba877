/*
 * Wraps another DocumentViewer so each show call first records its engagement event, then
 * delegates with the same context.
 */
package com.jalrirel.android.documentviewer.internal

import android.content.Context
import com.jalrirel.android.documentviewer.DocumentViewer

public class DocumentViewerEngagementDecorator(
    private val wrapped: DocumentViewer,
    private val engagement: DocumentViewerEngagement,
) : DocumentViewer {
    override fun showPrivacyPolicy(context: Context) {
        // Because tracking runs first, the event is already recorded even if the wrapped viewer
        // then throws.
        engagement.viewedPrivacyPolicy()
        wrapped.showPrivacyPolicy(context)
    }

    override fun showTos(context: Context) {
        engagement.viewedTermsOfService()
        wrapped.showTos(context)
    }
}

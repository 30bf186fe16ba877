/*
 * Opens the privacy policy and terms of service as web pages by passing the caller's context and a
 * fixed parsed URI to BrowserLauncher.
 */
package com.jalrirel.android.documentviewer.internal

import android.content.Context
import android.net.Uri
import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.utils.BrowserLauncher

internal class FixdDocumentViewer(private val browserLauncher: BrowserLauncher) : DocumentViewer {
    override fun showPrivacyPolicy(context: Context) {
        // The query string tags the visit with utm_source and utm_medium values for campaign
        // attribution.
        browserLauncher.launch(
            context,
            Uri.parse("https://www.vendor.example/privacy?utm_source=com.example.app&utm_medium=app"),
        )
    }

    override fun showTos(context: Context) {
        browserLauncher.launch(
            context,
            Uri.parse("https://www.vendor.example/terms-of-service?utm_source=com.example.app&utm_medium=app"),
        )
    }
}

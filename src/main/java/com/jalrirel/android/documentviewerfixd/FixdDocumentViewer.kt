/*
 * Implements DocumentViewer. The privacy policy opens as a web address through the injected
 * BrowserLauncher, while the licenses and terms pages open from bundled configs in
 * DocumentActivity.
 */
package com.jalrirel.android.documentviewerfixd

import android.content.Context
import android.net.Uri

import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.documentviewer.internal.StaticDocuments
import com.jalrirel.android.documentviewer.internal.showDocument
import com.jalrirel.android.utils.BrowserLauncher

internal class FixdDocumentViewer(
    private val browserLauncher: BrowserLauncher
) : DocumentViewer {

    /**
     * This is the only document that goes through browserLauncher rather than DocumentActivity.
     */
    override fun showPrivacyPolicy(context: Context) {
        val uri = Uri.parse("https://www.vendor.example/privacy")
        browserLauncher.launch(context, uri)
    }

    override fun showOpenSourceLicenses(context: Context) = StaticDocuments.getOpenSourceConfig()
        .showDocument(context)

    override fun showTos(context: Context) = StaticDocuments.getTosConfig()
        .showDocument(context)
}

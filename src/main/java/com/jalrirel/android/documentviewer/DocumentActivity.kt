/*
 * Shows a document in a WebView, with its title and URL read from the intent's arguments. launch
 * packs a DocumentConfig into the intent. onCreate sets the layout, the title and the toolbar, and
 * then loads the URL.
 */
package com.jalrirel.android.documentviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.addArguments
import com.jalrirel.android.framework.controller.getArguments
import com.jalrirel.two.R

class DocumentActivity : BaseActivity() {

    companion object {
        fun launch(context: Context, config: DocumentConfig) {
            val intent = Intent(context, DocumentActivity::class.java).addArguments(config.toArgs())
            context.startActivity(intent)
        }
    }

    private fun configureWebView() {
        requireViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        requireViewById<WebView>(R.id.webView).webViewClient = WebViewClient()
        requireViewById<WebView>(R.id.webView).loadUrl(contentUrlString)
    }

    /**
     * The arguments are parsed again on every read. Parsing throws IllegalArgumentException if
     * either key is missing, so the activity must be started through launch.
     */
    private val config: DocumentConfig get() = DocumentConfig.parseFromArgs(getArguments())

    private val contentUrlString: String get() = config.contentUrlString

    private val titleRes: Int get() = config.titleRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_viewer)
        setTitle(titleRes)
        giveToolbarBackButton(requireViewById(R.id.toolbar))
        configureWebView()
    }

}

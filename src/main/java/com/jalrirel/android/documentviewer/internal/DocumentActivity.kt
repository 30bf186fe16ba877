/*
 * Shows one document full screen in a WebView. launch packs a DocumentConfig into the starting
 * Intent as primitive arguments, and onCreate reads them back through DocumentConfig.parseFromArgs
 * to set the title and load the URL. The WebView comes from the lazily inflated binding, is loaded
 * in onCreate and is torn down in onDestroy.
 */
package com.jalrirel.android.documentviewer.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.core.R
import com.jalrirel.android.documentviewer.databinding.ActivityDocumentViewerBinding

internal class DocumentActivity : AppCompatActivity() {

    private val binding by lazy { ActivityDocumentViewerBinding.inflate(layoutInflater) }
    /**
     * This is a getter, not a stored value, so each read of titleRes or contentUrlString parses
     * the Intent arguments again.
     */
    private val config get() = DocumentConfig.parseFromArgs(getPrimitiveArgs())
    private val contentUrlString get() = config.contentUrlString
    @get:StringRes
    private val titleRes get() = config.titleRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(titleRes)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar()
        configureWebView()
    }

    override fun onDestroy() {
        // The WebView's child views are removed and the WebView is destroyed before the superclass
        // finishes destroying the activity.
        cleanUpWebView()
        super.onDestroy()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The Up arrow, enabled in onCreate, runs the same path as the Back button and closes this
        // screen.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun cleanUpWebView() = binding.webView.run {
        removeAllViewsInLayout()
        destroy()
    }

    private fun configureWebView() = binding.webView.run {
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
        loadUrl(contentUrlString)
    }

    companion object {
        fun launch(context: Context, config: DocumentConfig) {
            context.startActivity(
                Intent(context, DocumentActivity::class.java)
                    .addPrimitiveArgs(config.toArgs())
            )
        }
    }
}

/*
 * A search box that inflates its own layout and, when a non-blank query is submitted, logs a
 * Mixpanel event and opens a site search URL in the browser. A submit can come from the SearchView
 * callback or from the edit text's editor action. Both routes end in attemptSubmitSearch.
 */
package com.jalrirel.android.cartalk.internal

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SearchView
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

internal class BlogSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SearchView.OnQueryTextListener {
    // Resolves dependencies from the DI container closest to this view.
    private val diAware = object : DIAware {
        override val di: DI by this@BlogSearchView.closestDI()
    }
    /**
     * Both services are resolved on first access rather than at construction.
     */
    private val browserLauncher by diAware.instance<BrowserLauncher>()
    private val mixpanel by diAware.instance<Mixpanel>()
    /**
     * This is looked up again on every access and only works once init has inflated the layout.
     */
    private val searchEditText: AppCompatEditText
        get() = findViewById(R.id.search_edit_text)
    private val baseUri: Uri
        get() = Uri.parse("https://www.vendor.example")

    init {
        inflate(context, R.layout.view_blog_search, this)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        attemptSubmitSearch()
        // Returning true marks the submit as handled by this view.
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        searchEditText.setOnEditorActionListener { _, _, event ->
            if (event?.action != KeyEvent.ACTION_UP) attemptSubmitSearch()
            return@setOnEditorActionListener true
        }
    }

    private fun attemptSubmitSearch() {
        // A null text ends the submit quietly, and a blank one does the same below.
        val queryString = searchEditText.text?.toString() ?: return
        if (queryString.isBlank()) {
            return
        }

        mixpanel.trackSubmittedBlogSearch()
        browserLauncher.launch(context, getSearchUri(queryString))
    }

    private fun getSearchUri(queryString: CharSequence): Uri {
        return baseUri.buildUpon()
            .appendQueryParameter("s", queryString.toString())
            .build()
    }
}

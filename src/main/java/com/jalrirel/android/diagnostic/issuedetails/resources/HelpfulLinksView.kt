/*
 * Shows a list of an issue's resource links, each row giving a link-styled title and its URL with
 * the hostname in bold. drawFromResourceLinks wraps the given links in a BlogLinkAdapter, passing
 * in the injected BrowserLauncher, and sets that adapter on the inflated list. Tapping a row opens
 * its URL through the launcher.
 */
package com.jalrirel.android.diagnostic.issuedetails.resources

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.extensions.toUri
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.views.UnoptimizedListView
import com.jalrirel.two.R
import okhttp3.HttpUrl
import org.kodein.di.DIAware
import org.kodein.di.instance

class HelpfulLinksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_helpful_links, this, true)
    }

    /**
     * Init blocks and property initializers run in source order, so the layout is already inflated
     * when this runs; the delegated launcher is resolved from the view's closest DI container.
     */
    private val diAware: DIAware = ViewDiAware(this)
    private val browserLauncher by diAware.instance<BrowserLauncher>()

    /**
     * Each call installs a new adapter, so the list shows only the most recent links.
     */
    fun drawFromResourceLinks(links: List<Issue.ResourceLink>) {
        val helpfulLinksList = getHelpfulLinksList()
        val blogLinkAdapter = BlogLinkAdapter(
            context = context,
            resourceLinks = links,
            browserLauncher = browserLauncher
        )
        helpfulLinksList.adapter = blogLinkAdapter
    }

    private fun getHelpfulLinksList(): UnoptimizedListView =
        findViewById(R.id.helpful_links_list)

    class BlogLinkAdapter(
        context: Context,
        resourceLinks: List<Issue.ResourceLink>,
        private val browserLauncher: BrowserLauncher
    ) : ArrayAdapter<Issue.ResourceLink>(context, 0, resourceLinks) {

        private fun String.toLinkStyle(): CharSequence {
            val text = SpannableString(this)
            // The span covers the whole title, and flags of 0 apply no special span behavior.
            text.setSpan(LinkStyle, 0, text.length, 0)
            return text
        }

        private fun HttpUrl.toStringWithBoldHostname(): CharSequence {
            val urlString = this.toString()
            val domainStartIndex = urlString.indexOf(host, ignoreCase = true)

            val spannableString = SpannableStringBuilder.valueOf(urlString)
            val boldRange = domainStartIndex..(domainStartIndex + host.length)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), boldRange.first, boldRange.last, 0)

            return spannableString
        }

        object LinkStyle : CharacterStyle() {
            override fun updateDrawState(ds: TextPaint) {
                // This only draws the text in the paint's link color with an underline; taps are
                // handled by the row's click listener.
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused, and a new row is inflated without attaching it because the
            // list adds it itself.
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_blog_links, parent, false)

            // A null item leaves the row as it is.
            val item = getItem(position) ?: return view

            view.findViewById<TextView>(R.id.link_name).text = item.title.toLinkStyle()
            view.findViewById<TextView>(R.id.link_url).text = item.url.toStringWithBoldHostname()
            // The listener is replaced on every bind and captures this row's item, so a recycled
            // row opens its current URL.
            view.setOnClickListener {
                browserLauncher.launch(context, item.url.toUri())
            }

            return view
        }
    }
}

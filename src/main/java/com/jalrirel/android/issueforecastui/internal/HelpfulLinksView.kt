/*
 * Shows a forecast's resource links as a vertical list and hides the whole section when the
 * forecast has no link list. bindIssueOccurrence passes the links, along with a BrowserLauncher
 * taken from the nearest Kodein DI container, to HelpfulLinkAdapter. Its view holders show each
 * link's title in link style and its URL with the host in bold. Tapping a row opens that link's
 * URL through the launcher.
 */
package com.jalrirel.android.issueforecastui.internal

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
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.extensions.toUri
import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecastui.R
import com.jalrirel.android.utils.BrowserLauncher

import okhttp3.HttpUrl

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class HelpfulLinksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_issue_forecast_helpful_links, this)
    }

    private val baseLayout: ConstraintLayout
        get() = findViewById(R.id.base_layout)
    private val linksRecycler: RecyclerView
        get() = findViewById(R.id.links_recycler)

    /**
     * The DI container is resolved lazily from the closest container of the view's context, so the
     * lookup happens when browserLauncher is first used, not at construction.
     */
    private val diAware = object : DIAware {
        override val di: DI by closestDI(context)
    }

    private val browserLauncher: BrowserLauncher by diAware.instance()

    fun bindIssueOccurrence(issueForecast: IssueForecast) {
        val links = issueForecast.issueContent.resourceLinks
        // Only a null list hides the section. An empty list keeps the section visible with no
        // rows.
        if (links == null) {
            baseLayout.isVisible = false
        } else {
            baseLayout.isVisible = true
            // Each bind sets a new layout manager and adapter, which replaces any links shown
            // before.
            linksRecycler.layoutManager = LinearLayoutManager(context)
            linksRecycler.adapter = HelpfulLinkAdapter(links, browserLauncher)
        }
    }

    class HelpfulLinkAdapter(
        private val links: List<IssueForecast.ResourceLink>,
        private val browserLauncher: BrowserLauncher
    ) : RecyclerView.Adapter<HelpfulLinkAdapter.ViewHolder>() {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(links[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_link, parent, false),
                browserLauncher = browserLauncher
            )
        }

        override fun getItemCount(): Int = links.size

        class ViewHolder(
            itemView: View,
            private val browserLauncher: BrowserLauncher
        ) : RecyclerView.ViewHolder(itemView) {

            /**
             * Paints text in the paint's link color with an underline, but is not clickable
             * itself. Taps are handled by the row's click listener instead.
             */
            object LinkStyle : CharacterStyle() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = true
                }
            }

            @Suppress("DEPRECATION")
            private fun String.toLinkStyle(): CharSequence = SpannableString(this).apply {
                setSpan(LinkStyle, 0, length, 0)
            }

            private fun HttpUrl.toStringWithBoldHostname(): CharSequence {
                val url = this.toString()
                val host = this.host
                val start = url.indexOf(host, ignoreCase = true)

                return SpannableStringBuilder.valueOf(url).apply {
                    setSpan(StyleSpan(Typeface.BOLD), start, start + host.length, 0)
                }
            }

            fun bindView(link: IssueForecast.ResourceLink) {
                itemView.findViewById<TextView>(R.id.link_name).text = link.title
                    .toLinkStyle()
                itemView.findViewById<TextView>(R.id.link_url).text = link.url
                    .toStringWithBoldHostname()

                // The listener is set again on every bind, so a recycled holder opens the link it
                // currently shows.
                itemView.setOnClickListener {
                    browserLauncher.launch(itemView.context, link.url.toUri())
                }
            }
        }
    }
}

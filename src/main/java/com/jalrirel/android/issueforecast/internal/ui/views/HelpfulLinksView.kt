/*
 * Lists an issue forecast's resource links as tappable rows, or hides the whole section when the
 * forecast has none. bindIssueOccurrence hands the link list to a nested RecyclerView adapter, and
 * its view holders style each row: the title is drawn underlined in the link color, the URL string
 * gets its host in bold, and a tap opens the URL in a browser. The section keeps no state of its
 * own beyond what the recycler holds.
 */
package com.jalrirel.android.issueforecast.internal.ui.views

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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.extensions.toUri
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.jalrirel.android.utils.BrowserLauncher
import okhttp3.HttpUrl

internal class HelpfulLinksView : BaseCustomView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.view_issue_forecast_helpful_links, this)
    }

    private val baseLayout: ConstraintLayout
        get() = findViewById(R.id.base_layout)

    private val linksRecycler: RecyclerView
        get() = findViewById(R.id.links_recycler)

    fun bindIssueOccurrence(issueForecast: IssueForecast) {
        val resourceLinks = issueForecast.issueContent.resourceLinks
        // A null list hides the section, but an empty list still shows it, just with no rows.
        if (resourceLinks == null) {
            baseLayout.visibility = GONE
            return
        }

        // Visibility is set back explicitly, so a view hidden for one forecast shows again when
        // rebound with a forecast that has links.
        baseLayout.visibility = VISIBLE
        // A fresh layout manager and adapter are attached on every bind, replacing whatever the
        // previous forecast installed.
        linksRecycler.layoutManager = LinearLayoutManager(context)
        linksRecycler.adapter = HelpfulLinkAdapter(resourceLinks)
    }

    class HelpfulLinkAdapter(val links: List<IssueForecast.ResourceLink>) : RecyclerView.Adapter<HelpfulLinkAdapter.ViewHolder>() {
        override fun getItemCount(): Int = links.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindView(links[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_link, parent, false))

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val context: Context
                get() = itemView.context

            fun bindView(link: IssueForecast.ResourceLink) {
                itemView.findViewById<TextView>(R.id.link_name).text = link.title.toLinkStyle()
                itemView.findViewById<TextView>(R.id.link_url).text = link.url.toStringWithBoldHostname()
                // The listener captures this row's link, so a recycled holder gets a new listener
                // each time it is bound.
                itemView.setOnClickListener { BrowserLauncher.launch(context, link.url.toUri()) }
            }

            fun String.toLinkStyle(): CharSequence =
                SpannableString(this).apply {
                    setSpan(LinkStyle, 0, length, 0)
                }

            fun HttpUrl.toStringWithBoldHostname(): CharSequence {
                val urlString = toString()
                val hostname = host
                return SpannableStringBuilder.valueOf(urlString).apply {
                    val hostnameStartIndex = urlString.indexOf(hostname, startIndex = 0, ignoreCase = true)
                    setSpan(StyleSpan(Typeface.BOLD), hostnameStartIndex, hostnameStartIndex + hostname.length, 0)
                }
            }

            // A single shared style applied to every title; it reads the link color from the paint
            // at draw time instead of fixing a color.
            object LinkStyle : CharacterStyle() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = true
                }
            }
        }
    }
}

/*
 * Inflates the header layout into this custom view and exposes its title and subtext as plain text
 * properties that read and write the two inner TextViews. The title setter only changes text,
 * leaving visibility as the layout sets it, while the subtext setter also toggles visibility.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class PremiumSellHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_premium_page_header, this)
    }

    /**
     * Custom getters run findViewById on every access instead of caching, which only works because
     * the init block above has already inflated the layout.
     */
    private val titleTextView get() = findViewById<TextView>(R.id.top_text1)
    private val subtextView get() = findViewById<TextView>(R.id.top_subtext)

    var titleText: CharSequence
        get() = titleTextView.text
        set(value) {
            titleTextView.text = value
        }

    var subtext: CharSequence
        get() = subtextView.text
        set(value) {
            // Hide the subtext line entirely when there is nothing to show
            subtextView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            subtextView.text = value
        }

    companion object {
    }
}

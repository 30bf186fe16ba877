/*
 * Header view that inflates its layout and exposes its title and subtitle as text properties. Each
 * property reads and writes its TextView, found by id each time.
 */
package com.jalrirel.android.premiumsell2.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.premiumsell2.R

internal class PremiumSellHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleTextView
        get() = findViewById<TextView>(R.id.top_text1)
    private val subtextView
        get() = findViewById<TextView>(R.id.top_subtext)

    var titleText: CharSequence
        get() = titleTextView.text
        set(text) {
            titleTextView.text = text
        }

    var subtext: CharSequence
        get() = subtextView.text
        set(text) {
            // Empty text hides the subtitle completely, so the layout closes the gap. Any
            // non-empty text makes it visible again.
            subtextView.visibility = if (text.isEmpty()) GONE else VISIBLE
            subtextView.text = text
        }

    init {
        inflate(context, R.layout.view_premium_page_header, this)
    }
}

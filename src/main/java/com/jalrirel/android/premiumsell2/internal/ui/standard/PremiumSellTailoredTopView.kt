/*
 * Top section of a tailored sell page, filled from a single premium feature. The title, the
 * subtext and the nested review view all take their content from that feature.
 */
package com.jalrirel.android.premiumsell2.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.R

internal class PremiumSellTailoredTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleText
        get() = findViewById<TextView>(R.id.title_text)
    private val subtext
        get() = findViewById<TextView>(R.id.downsell_subtext)
    private val reviewView
        get() = findViewById<ReviewView>(R.id.review_view)

    init {
        inflate(context, R.layout.view_premium_sell_tailored_top, this)
    }

    /**
     * Needs the layout inflated by init. The title and subtext come from the feature's own
     * conversions using this view's context, and the review view is bound to the same feature.
     */
    fun bindPriorityFeature(priorityFeature: PremiumFeature) {
        titleText.text = priorityFeature.toTitle(context)
        subtext.text = priorityFeature.toSubtext(context)
        reviewView.bindPremiumFeature(priorityFeature)
    }
}

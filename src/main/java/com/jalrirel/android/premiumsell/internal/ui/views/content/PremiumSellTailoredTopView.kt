/*
 * Shows the top section of a tailored sell page for one PremiumFeature: a title, a subtext and a
 * review view. The caller passes the feature to bindPriorityFeature, which fills all three from
 * it. Until that call, the views keep whatever the layout defines.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class PremiumSellTailoredTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_premium_sell_tailored_top, this)
    }

    private val titleText: TextView
        get() {
            return findViewById<TextView>(R.id.title_text)
        }

    private val subtext: TextView
        get() {
            return findViewById<TextView>(R.id.downsell_subtext)
        }

    private val reviewView: ReviewView
        get() {
            return findViewById<ReviewView>(R.id.review_view)
        }

    /**
     * Title and subtext come from the feature's own toTitle and toSubtext, using this view's
     * context. The review content is handed to ReviewView's bindPremiumFeature.
     */
    fun bindPriorityFeature(priorityFeature: PremiumFeature) {
        titleText.apply {
            text = priorityFeature.toTitle(this@PremiumSellTailoredTopView.context)
        }

        subtext.apply {
            text = priorityFeature.toSubtext(this@PremiumSellTailoredTopView.context)
        }

        reviewView.apply {
            bindPremiumFeature(priorityFeature)
        }
    }
}

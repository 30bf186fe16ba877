/*
 * Top section of the tailored page: a single call to bindPriorityFeature fills the title, the
 * subtext and the review from one PremiumFeature.
 */
package com.jalrirel.android.premiumsell.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.R

class PremiumSellTailoredTopView
	@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	:
	FrameLayout(context, attrs, defStyleAttr)
{
	private val subtext: TextView get() = findViewById(R.id.downsell_subtext)
	private val titleText: TextView get() = findViewById(R.id.title_text)
	private val reviewView: ReviewView get() = findViewById(R.id.review_view)

	init
	{
		View.inflate(context, R.layout.view_premium_sell_tailored_top, this)
	}

	// The title and subtext come from the feature's own toTitle and toSubtext using this view's
	// context. The review picture and quote come from ReviewView's mapping for the same feature.
	fun bindPriorityFeature(priorityFeature: PremiumFeature)
	{
		titleText.text = priorityFeature.toTitle(context)
		subtext.text = priorityFeature.toSubtext(context)
		reviewView.bindPremiumFeature(priorityFeature)
	}
}

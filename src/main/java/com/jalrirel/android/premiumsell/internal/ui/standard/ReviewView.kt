/*
 * Shows a reviewer's picture and quote chosen by PremiumFeature. Two private extension functions
 * map each feature to a drawable and to a string resource. bindPremiumFeature applies both results
 * to the views inflated in init.
 */
package com.jalrirel.android.premiumsell.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.R

class ReviewView
	@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	:
	FrameLayout(context, attrs, defStyleAttr)
{
	private val personImage: AppCompatImageView get() = findViewById(R.id.person_image)
	private val reviewText: TextView get() = findViewById(R.id.review_text)

	init
	{
		View.inflate(context, R.layout.view_review, this)
	}

	// A when expression with no else must cover every PremiumFeature, so a new feature needs a
	// branch here and in reviewTextRes. INCIDENT_HISTORY and CONFIRMED_FIX share the review_man1
	// picture.
	private fun PremiumFeature.reviewImageRes(): Int = when (this) {
		PremiumFeature.HOTLINE -> R.drawable.review_woman1
		PremiumFeature.ISSUE_FORECAST -> R.drawable.review_woman2
		PremiumFeature.ISSUE_FREQUENCY -> R.drawable.review_woman3
		PremiumFeature.CONFIRMED_FIX -> R.drawable.review_man1
		PremiumFeature.EMISSIONS_PRECHECK -> R.drawable.review_man2
		PremiumFeature.INCIDENT_HISTORY -> R.drawable.review_man1
	}

	// Each branch names the string that matches the drawable chosen in reviewImageRes, so the
	// picture and the quote come from the same reviewer.
	private fun PremiumFeature.reviewTextRes(): Int = when (this) {
		PremiumFeature.HOTLINE -> R.string.review_woman1
		PremiumFeature.ISSUE_FORECAST -> R.string.review_woman2
		PremiumFeature.ISSUE_FREQUENCY -> R.string.review_woman3
		PremiumFeature.CONFIRMED_FIX -> R.string.review_man1
		PremiumFeature.EMISSIONS_PRECHECK -> R.string.review_man2
		PremiumFeature.INCIDENT_HISTORY -> R.string.review_man1
	}

	fun bindPremiumFeature(premiumFeature: PremiumFeature)
	{
		personImage.setImageResource(premiumFeature.reviewImageRes())
		reviewText.text = resources.getString(premiumFeature.reviewTextRes())
	}
}

/*
 * Shows a customer review made of a portrait and a quote. Both are picked by the premium feature
 * passed to bindPremiumFeature, and two mapping functions turn each feature into a drawable
 * resource id and a string resource id.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class ReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_review, this)
    }

    private val personImage: AppCompatImageView
        get() = findViewById(R.id.person_image)
    private val reviewText: TextView
        get() = findViewById(R.id.review_text)

    /**
     * Must run after init has inflated the layout, since both child views are found by id. The id
     * from getReviewText is resolved into text here.
     */
    fun bindPremiumFeature(premiumFeature: PremiumFeature) {
        personImage.setImageResource(getReviewImage(premiumFeature))
        reviewText.text = resources.getString(getReviewText(premiumFeature))
    }

    /**
     * Neither mapping has an else branch, so a new PremiumFeature value needs a branch here and in
     * getReviewText before the code compiles. CONFIRMED_FIX and INCIDENT_HISTORY share one review.
     */
    fun getReviewImage(feature: PremiumFeature): Int = when (feature) {
        PremiumFeature.HOTLINE -> R.drawable.review_woman1
        PremiumFeature.ISSUE_FORECAST -> R.drawable.review_woman2
        PremiumFeature.ISSUE_FREQUENCY -> R.drawable.review_woman3
        PremiumFeature.CONFIRMED_FIX, PremiumFeature.INCIDENT_HISTORY -> R.drawable.review_man1
        PremiumFeature.EMISSIONS_PRECHECK -> R.drawable.review_man2
    }

    fun getReviewText(feature: PremiumFeature): Int = when (feature) {
        PremiumFeature.HOTLINE -> R.string.review_woman1
        PremiumFeature.ISSUE_FORECAST -> R.string.review_woman2
        PremiumFeature.ISSUE_FREQUENCY -> R.string.review_woman3
        PremiumFeature.CONFIRMED_FIX, PremiumFeature.INCIDENT_HISTORY -> R.string.review_man1
        PremiumFeature.EMISSIONS_PRECHECK -> R.string.review_man2
    }
}

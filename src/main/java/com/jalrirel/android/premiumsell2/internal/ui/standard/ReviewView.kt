/*
 * Shows a customer review picture and quote chosen by premium feature. The constructor inflates
 * the review layout into this frame, and the two child views are looked up by id on each access. A
 * caller then calls bindPremiumFeature, which turns the feature into a drawable id and a string id
 * through two parallel mappings.
 */
package com.jalrirel.android.premiumsell2.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.R

internal class ReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The layout must be inflated before the child-view getters below are used, since they
        // search this view's own children.
        inflate(context, R.layout.view_review, this)
    }

    private val personImage: AppCompatImageView
        get() = findViewById(R.id.person_image)

    /**
     * Both CONFIRMED_FIX and INCIDENT_HISTORY give review_man1, so two features share one picture;
     * the when has no else branch, so it must list every PremiumFeature case.
     */
    private fun getReviewImage(reviewImage: PremiumFeature): Int {
        return when (reviewImage) {
            PremiumFeature.HOTLINE -> R.drawable.review_woman1
            PremiumFeature.ISSUE_FORECAST -> R.drawable.review_woman2
            PremiumFeature.ISSUE_FREQUENCY -> R.drawable.review_woman3
            PremiumFeature.CONFIRMED_FIX -> R.drawable.review_man1
            PremiumFeature.EMISSIONS_PRECHECK -> R.drawable.review_man2
            PremiumFeature.INCIDENT_HISTORY -> R.drawable.review_man1
        }
    }

    private val reviewText: TextView
        get() = findViewById(R.id.review_text)

    fun bindPremiumFeature(premiumFeature: PremiumFeature) {
        personImage.setImageResource(getReviewImage(premiumFeature))
        // The text id is resolved through resources here, while the image id goes straight to
        // setImageResource.
        reviewText.text = resources.getString(getReviewText(premiumFeature))
    }

    /**
     * Keep this mapping in step with getReviewImage so each picture gets the matching quote;
     * CONFIRMED_FIX and INCIDENT_HISTORY both use review_man1 here too.
     */
    private fun getReviewText(reviewText: PremiumFeature): Int {
        return when (reviewText) {
            PremiumFeature.HOTLINE -> R.string.review_woman1
            PremiumFeature.ISSUE_FORECAST -> R.string.review_woman2
            PremiumFeature.ISSUE_FREQUENCY -> R.string.review_woman3
            PremiumFeature.CONFIRMED_FIX -> R.string.review_man1
            PremiumFeature.EMISSIONS_PRECHECK -> R.string.review_man2
            PremiumFeature.INCIDENT_HISTORY -> R.string.review_man1
        }
    }
}

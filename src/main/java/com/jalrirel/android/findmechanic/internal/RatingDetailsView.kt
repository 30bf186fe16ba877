/*
 * A horizontal row that inflates the rating layout into itself, then fills the average-rating
 * text, the star row and the review-count text from a single setRating call.
 */
package com.jalrirel.android.findmechanic.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrirel.android.findmechanic.R

class RatingDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each getter calls findViewById on every access, so these children are found only after init
     * has inflated the layout.
     */
    private val ratingValue: TextView
        get() = findViewById(R.id.FindMechanic_Rating_Value)

    private val ratingsView: RatingsView
        get() = findViewById(R.id.FindMechanic_Rating_RatingsView)

    private val ratingCount: TextView
        get() = findViewById(R.id.FindMechanic_Rating_Count)

    init {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.item_find_mechanic_rating, this)
    }

    fun setRating(rating: Double, reviewCount: Int) {
        // The rating double goes through a format string resource, so its displayed precision is
        // set by that resource.
        ratingValue.text = context.getString(R.string.find_mechanic_info_rating, rating)
        ratingsView.rating = rating
        ratingCount.text = context.getString(R.string.find_mechanic_info_review_count, reviewCount)
    }
}

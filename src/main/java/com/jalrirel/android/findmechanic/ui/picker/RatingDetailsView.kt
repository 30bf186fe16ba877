/*
 * Shows a rating as a formatted number, a row of stars and a formatted review count, all inflated
 * from one layout into this horizontal row.
 */
package com.jalrirel.android.findmechanic.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrirel.two.R

class RatingDetailsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Each access runs findViewById again, so these getters only resolve after the init block has
     * inflated the layout.
     */
    private val ratingsView: RatingsView
        get() = findViewById(R.id.FindMechanic_Rating_RatingsView)
    private val ratingValue: TextView
        get() = findViewById(R.id.FindMechanic_Rating_Value)
    private val ratingCount: TextView
        get() = findViewById(R.id.FindMechanic_Rating_Count)

    init {
        orientation = HORIZONTAL
        LinearLayout.inflate(context, R.layout.item_find_mechanic_rating, this)
    }

    fun setRating(rating: Double, ratingCount: Int) {
        ratingValue.text = context.getString(R.string.find_mechanic_info_rating, rating)
        // The star row derives its full, half and empty stars from this same value.
        ratingsView.rating = rating
        this.ratingCount.text =
                context.getString(R.string.find_mechanic_info_review_count, ratingCount)
    }
}

/*
 * Draws a five-star rating: assigning rating walks the five inflated stars in order and marks each
 * one full, half or empty.
 */
package com.jalrirel.android.findmechanic.ui.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalrirel.two.R

class RatingsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val star1: StarView
        get() = findViewById(R.id.Rating_Star1)
    private val star2: StarView
        get() = findViewById(R.id.Rating_Star2)
    private val star3: StarView
        get() = findViewById(R.id.Rating_Star3)
    private val star4: StarView
        get() = findViewById(R.id.Rating_Star4)
    private val star5: StarView
        get() = findViewById(R.id.Rating_Star5)

    private val ratingViews: List<StarView>
        get() = listOf(star1, star2, star3, star4, star5)

    init {
        orientation = HORIZONTAL
        LinearLayout.inflate(context, R.layout.view_rating, this)
    }

    /**
     * The 0.0 initializer sets the field without running the setter, so the stars keep their
     * layout state until the first assignment.
     */
    var rating: Double = 0.0
        set(rating) {
            // Star i is half when rating lies strictly between i and i+1, empty when i is at or
            // above rating, and full otherwise; for 3.5, stars 0 to 2 are full, star 3 is half and
            // star 4 is empty, while 3.0 leaves star 3 empty.
            ratingViews.foldIndexed(Unit) { index, _, view ->
                when {
                    rating > index && rating < index + 1 -> view.setHalf()
                    index >= rating -> view.setEmpty()
                    else -> view.setFull()
                }
            }
            field = rating
        }
}

/*
 * A horizontal row of five star views inflated from a layout; setting rating updates each star to
 * full, half or empty according to its position.
 */
package com.jalrirel.android.findmechanic.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.jalrirel.android.findmechanic.R

class RatingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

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
        get() = listOf(
            star1, star2, star3, star4, star5
        )

    var rating: Double = 0.0
        set(value) {
            // For star index i, a value strictly between i and i+1 gives a half star, and a value
            // at or below i gives an empty one; otherwise the star is full. For example, 3.5 fills
            // stars 0 to 2, halves star 3 and empties star 4, while exactly 3.0 leaves stars 3 and
            // 4 empty.
            ratingViews.forEachIndexed { index, view ->
                when {
                    value > index && value < index + 1 -> view.setHalf()
                    index >= value -> view.setEmpty()
                    else -> view.setFull()
                }
            }
            field = value
        }

    init {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.view_rating, this)
    }

}

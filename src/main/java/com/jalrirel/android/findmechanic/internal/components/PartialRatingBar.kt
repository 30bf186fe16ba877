package com.jalrirel.android.findmechanic.internal.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

private val starIcon = Icons.Filled.Star
private val filledColor = Color(0xFF25AE4E)
private val unfilledColor = Color(0xFFE9EFF1)
private val starSize = 24.dp

@Composable
private fun drawPartialStar(fraction: Float) {
    val shape = FractionalClipShape(fraction)
    // The unfilled star is drawn first so that the clipped filled star sits on top of it.
    Box {
        // Unfilled star as background
        Icon(
            imageVector = starIcon,
            contentDescription = null,
            modifier    = Modifier.size(starSize),
            tint        = unfilledColor
        )
        // Filled star clipped to the fractional width
        Box(
            modifier = Modifier
                .graphicsLayer(shape = shape, clip = true)
        ) {
            Icon(
                imageVector = starIcon,
                contentDescription = null,
                modifier    = Modifier.size(starSize),
                tint        = filledColor
            )
        }
    }
}

/**
 * A star rating display component that supports fractional ratings
 * (e.g. 4.4 → four full stars, one 40%-filled star).
 *
 * Stars up to the whole part of [rating] are filled, the next one is partially
 * filled by the fractional part, and the remaining ones are unfilled.
 *
 * @param rating     Numeric rating value, e.g. 4.4.
 * @param maxRating  Total number of stars shown, defaults to 5.
 */
@Composable
fun RatingStar(
    rating: Float = 5f,
    maxRating: Int = 5
) {
    Row {
        // If maxRating is 0, nothing is drawn. If rating is above maxRating, only maxRating stars
        // are drawn, all filled.
        repeat(maxRating) { index ->
            val starPosition = index + 1
            val fullStars    = rating.toInt()
            // This is the float remainder, so 4.4f gives about 0.4, not exactly 0.4.
            val starFraction = rating % 1

            when {
                // This star falls entirely within the already-filled portion
                starPosition <= fullStars -> {
                    Icon(
                        imageVector        = starIcon,
                        contentDescription = null,
                        modifier           = Modifier.size(starSize),
                        tint               = filledColor
                    )
                }
                // This is the single partially-filled star
                starPosition == fullStars + 1 && starFraction != 0f -> {
                    drawPartialStar(fraction = starFraction)
                }
                // Remaining stars are empty
                else -> {
                    Icon(
                        imageVector        = starIcon,
                        contentDescription = null,
                        modifier           = Modifier.size(starSize),
                        tint               = unfilledColor
                    )
                }
            }
        }
    }
}

/*
 * Shows a rating dialog while showRatingDialog is true, with a title, a tappable row of stars and
 * body text. RatingDialog owns the selected rating as saveable state and hands the same
 * MutableState to RatingBar, which writes each tap into it. A LaunchedEffect keyed on that value
 * reports the rating and then calls onDismiss after 500 ms.
 */
package com.jalrirel.android.componentlibrary

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.delay

/**
 * A component that allows users to rate their experience.
 *
 * Once a rating greater than zero is selected, [onRatingSelected] is called with it and,
 * half a second later, [onDismiss] closes the dialog.
 */
@Composable
fun RatingDialog(
    showRatingDialog: Boolean,
    @StringRes
    titleString: Int,
    @StringRes
    bodyString: Int,
    onDismiss: () -> Unit,
    onRatingSelected: (Int) -> Unit,
) {
    // The rating state is only remembered inside this branch, so it leaves composition when the
    // dialog is hidden, and a reopened dialog starts again at 0.
    if (showRatingDialog) {
        // 0 means no star chosen yet; rememberSaveable keeps the choice across configuration
        // changes.
        val userRating = rememberSaveable { mutableStateOf(0) }
        // Keyed on the rating, so a new tap cancels a pending delay: tapping 3 then 5 within 500
        // ms calls onRatingSelected(3), then onRatingSelected(5), then onDismiss once.
        LaunchedEffect(userRating.value) {
            // Skips the initial 0, so opening the dialog reports nothing.
            if (userRating.value > 0) {
                onRatingSelected(userRating.value)
                delay(500)
                onDismiss()
            }
        }

        GenericDialog(
            text = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(titleString),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                    )
                    Spacer(
                        Modifier
                            .height(Dimensions.MEDIUM_PADDING)
                    )
                    // The MutableState itself is passed, so taps in RatingBar change the value the
                    // effect above is keyed on.
                    RatingBar(rating = userRating)
                    Spacer(
                        Modifier
                            .height(Dimensions.SMALL_PADDING)
                    )
                    Text(
                        text = stringResource(bodyString),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp,
                    )
                }
            },
            onDismiss = { onDismiss() },
            buttons = {},
        )
    }
}

/**
 * Draws `stars` icon buttons bound to rating; taps set values from 1 to stars, and 0 leaves every
 * star outlined.
 */
@Composable
fun RatingBar(
    rating: MutableState<Int>,
    modifier: Modifier = Modifier,
    stars: Int = 5,
    starsColor: Color = Color(0xFF25AE4E),
) {
    // Animates between rows whenever rating.value changes; newFilledStars is the value this row is
    // drawn for.
    AnimatedContent(targetState = rating.value, label = "") { newFilledStars ->
        Row(modifier = modifier) {
            for (i in 0 until stars) {
                // Converts the zero-based index to a one-based rating: the third star, i = 2, sets
                // 3.
                IconButton(onClick = { rating.value = i + 1 }) {
                    Icon(
                        imageVector = if (i < newFilledStars) {
                            Icons.Default.Star
                        } else {
                            Icons.Default.StarBorder
                        },
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = starsColor,
                    )
                }
            }
        }
    }
}

/*
 * Shows a card that asks a star-rating question and reports the rating the user picks through a
 * callback. The card owns the rating as saveable integer state that starts at 0, meaning nothing
 * is chosen yet. It hands that same state object to the private star row, which writes taps into
 * it. A keyed effect then sees each new non-zero value and passes it to the caller.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.diagnosticreport.R
import kotlinx.coroutines.delay
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder

@Composable
fun CfcRatingCard(onRatingSelected: (Int) -> Unit) {
    // Because the value survives recreation, a restored non-zero rating is reported again when the
    // effect relaunches.
    val rating = rememberSaveable { createRatingState() }

    // Reports every non-zero rating as soon as it changes.
    LaunchedEffect(rating.intValue) {
        // The guard keeps the initial 0 from ever reaching the callback.
        if (rating.intValue > 0) {
            onRatingSelected(rating.intValue)
            delay(500)
        }
    }

    GenericCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.cfc_star_rating_question),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(Dimensions.SMALL_PADDING))
            // The bar receives the card's own state object, so a tap changes the effect's key
            // above and triggers a report.
            RatingBar(rating)
        }
    }
}

/**
 * Draws a row of tappable stars, by default 5 in green, that both reads and writes the shared
 * rating.
 */
@Composable
private fun RatingBar(
    rating: MutableState<Int>,
    modifier: Modifier = Modifier,
    stars: Int = 5,
    starsColor: Color = Color(0xFF25AE4E)
) {
    // The body's `it` is the target rating value, so the whole row is redrawn with an animation
    // whenever the rating changes.
    AnimatedContent(
        targetState = rating.value,
        label = ""
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Here i counts from 0, so tapping the third star (i = 2) stores 3, and stars 0, 1 and
            // 2 then satisfy i < 3.
            repeat(stars) { i ->
                IconButton(
                    onClick = {
                        rating.value = i + 1
                    }
                ) {
                    // Stars below the selected rating are drawn filled.
                    Icon(
                        imageVector = if (i < it)
                            Icons.Filled.Star
                        else
                            Icons.Filled.StarBorder,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = starsColor
                    )
                }
            }
        }
    }
}

/**
 * A MutableIntState is also a MutableState<Int>, which is why RatingBar can take it directly.
 */
private fun createRatingState() = mutableIntStateOf(0)

/*
 * Shows a dialog where the user picks a star rating, which is reported before the dialog closes
 * itself. RatingBar draws star buttons from a shared MutableIntState and writes the tapped
 * position into it. RatingDialog owns that state, places the bar between two texts, and watches it
 * so a nonzero rating triggers both callbacks.
 */
package com.jalrirel.android.componentlibrary.dialogs

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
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
import kotlinx.coroutines.delay

@Composable
fun RatingBar(
    rating: MutableIntState,
    modifier: Modifier = Modifier,
    stars: Int = 5,
    starsColor: Color = Color(0xFF25AE4E)
) {
    // Keying on rating.value animates the row on every change; the lambda reads newFilledStars so
    // outgoing and incoming rows each show their own count.
    AnimatedContent(
        rating.value,
        label = ""
    ) { newFilledStars ->
        Row(
            modifier = modifier
        ) {
            for (i in 0 until stars) {
                // Ratings are 1-based: tapping index 2 stores 3. Tapping the current star stores
                // the same value, so nothing animates or restarts.
                IconButton(onClick = { rating.value = i + 1 }) {
                    Icon(
                        imageVector =
                        if (i < newFilledStars)
                            Icons.Filled.Star
                        else
                            Icons.Outlined.Star,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = starsColor
                    )
                }
            }
        }
    }
}

@Composable
fun RatingDialog(
    titleString: Int,
    bodyString: Int,
    onDismiss: () -> Unit,
    onRatingSelected: (Int) -> Unit
) {
    // Saved across configuration changes; 0 means nothing chosen yet.
    val rating = rememberSaveable {
        mutableIntStateOf(0)
    }
    // Restarts on each rating change, so a second tap within 500 ms cancels the pending dismissal
    // and reports again.
    LaunchedEffect(key1 = rating.value) {
        if (rating.value > 0) {
            onRatingSelected(rating.value)
            delay(500)
            onDismiss()
        }
    }
    GenericDialog(
        text = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // titleString and bodyString are string resource ids.
                Text(
                    text = stringResource(id = titleString),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
                Spacer(modifier = Modifier.padding(Dimensions.SMALL_PADDING))
                RatingBar(
                    rating
                )
                Spacer(modifier = Modifier.padding(Dimensions.SMALL_PADDING))
                Text(
                    text = stringResource(id = bodyString),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp
                )
            }
        },
        onDismissRequest = { onDismiss() }
    ) {
    }
}

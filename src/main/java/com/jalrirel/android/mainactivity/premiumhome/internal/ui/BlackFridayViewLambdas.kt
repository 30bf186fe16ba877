/*
 * Builds a promotional card for the premium home screen from a library card. Its body is a
 * centered row with a looping Lottie animation on the left and two bold text lines on the right.
 * The card and its body are stored as top-level composable lambdas, so each one is created once
 * instead of as a new lambda at each call site.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard

/**
 * Passes the body as GenericCard's content, so the body runs inside whatever ColumnScope
 * GenericCard supplies.
 */
internal val blackFridayCard: @Composable () -> Unit = {
    GenericCard(
        content = blackFridayCardBody
    )
}

private val blackFridayCardBody: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The animation column pads start, top and bottom but not end, so it sits flush against
        // the text column.
        Column(
            modifier = Modifier.padding(
                start = Dimensions.STANDARD_PADDING,
                top = Dimensions.STANDARD_PADDING,
                end = 0.dp,
                bottom = Dimensions.STANDARD_PADDING
            )
        ) {
            // The composition is remembered across recompositions, so the raw resource isn't
            // reloaded each time; until it loads, the 100 dp slot stays empty.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.black_friday_animation))
            // Loops the animation indefinitely
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(100.dp),
                isPlaying = true,
                iterations = LottieConstants.IterateForever
            )
        }
        // The text column mirrors the first: it has no start or bottom padding, and the Spacer
        // supplies the bottom gap.
        Column(
            modifier = Modifier.padding(
                start = 0.dp,
                top = Dimensions.STANDARD_PADDING,
                end = Dimensions.STANDARD_PADDING,
                bottom = 0.dp
            )
        ) {
            // An 18 sp title sits above a larger 24 sp line, and both come from string resources,
            // so they follow the app's locale.
            Text(
                text = stringResource(R.string.black_friday_sale),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            Text(
                text = stringResource(R.string.black_friday_sale_percent),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            // Adds the bottom gap that this column's padding leaves out, matching the animation
            // column's bottom padding.
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        }
    }
}

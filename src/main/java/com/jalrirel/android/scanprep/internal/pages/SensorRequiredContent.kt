/*
 * Builds the sensor-required page body as a full-width centered column. At the top, a looping
 * pulse animation is layered beneath a sensor image. Below that come two 20sp centered text
 * blocks, spaced with the component library's padding values. Because it is declared on
 * ColumnScope, it must be called inside a Column, as SensorRequiredScrollable does through
 * ScrollableColumn.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.scanprep.R

@Composable
internal fun ColumnScope.SensorRequiredContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(Dimensions.MEDIUM_PADDING))
        // Endless pulse animation drawn behind the sensor image
        Box(contentAlignment = androidx.compose.ui.Alignment.Center) {
            // rememberLottieComposition loads the raw resource asynchronously. The delegated value
            // stays null until loading finishes, during which LottieAnimation draws nothing, and
            // it recomposes once the composition is ready.
            val pulseSolidAnimation by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.pulse_solid))
            // The animation is declared before the image, so the Box draws the image on top of it.
            // The 200dp animation area is larger than the 150dp image, which lets the pulse show
            // around the image's edges. FixedScale(1.5f) draws the animation at 1.5 times its
            // intrinsic size.
            LottieAnimation(
                composition = pulseSolidAnimation,
                modifier = Modifier.size(200.dp),
                iterations = LottieConstants.IterateForever,
                alignment = androidx.compose.ui.Alignment.Center,
                contentScale = FixedScale(1.5f),
            )
            // ContentScale.Fit scales the drawable uniformly to fit inside the 150dp box, keeping
            // its aspect ratio.
            Image(
                painter = painterResource(R.drawable.sensor_front),
                contentDescription = null,
                modifier = Modifier.size(150.dp),
                contentScale = androidx.compose.ui.layout.ContentScale.Fit,
            )
        }
        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
        Text(
            text = stringResource(R.string.sensor_required_text_1),
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Dimensions.MEDIUM_PADDING))
        Text(
            text = stringResource(R.string.sensor_required_text_2),
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/*
 * Plays a looping typing indicator from a Lottie raw resource inside a fixed 50 dp box.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.repairtools.R

@Composable
fun TypingAnimation() {
    // The composition loads asynchronously and stays null until it is ready. LottieAnimation draws
    // nothing for a null composition, so the box is blank at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.typing_indicator_json))
    LottieAnimation(
        composition = composition,
        modifier = Modifier.size(50.dp),
        iterations = LottieConstants.IterateForever,
        alignment = Alignment.Center,
    )
}

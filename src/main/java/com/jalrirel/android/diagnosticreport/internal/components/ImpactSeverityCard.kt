/*
 * Renders a card that shows a driving-impact severity as three side-by-side animations for low,
 * medium and high, above a centered text describing the impact. ImpactSeverityCard lays out a
 * fixed row and calls SeverityLottieAnimation once per level, passing the reported severity each
 * time. Each animation compares its own level with that severity to decide whether it plays. The
 * text's string and color both come from mapping functions on SeverityLevel.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.conditional
import com.jalrirel.android.diagnosticreport.internal.SeverityLevel
import com.jalrirel.android.diagnosticreport.internal.toDrivingImpactTextRes
import com.jalrirel.android.diagnosticreport.internal.toSeverityColorRes
import com.jalrirel.android.diagnosticreport.internal.toSeverityLottieRes

@Composable
internal fun ImpactSeverityCard(
    severity: SeverityLevel,
) {
    GenericCard {
        Column(
            modifier = Modifier
                .padding(Dimensions.STANDARD_PADDING)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The order is always LOW, MEDIUM, HIGH whatever the severity, so only the highlighted
            // position changes. A severity that is not one of these three leaves none of them
            // playing.
            Row(horizontalArrangement = Arrangement.Center) {
                SeverityLottieAnimation(SeverityLevel.LOW, severity)
                Spacer(modifier = Modifier.size(Dimensions.STANDARD_PADDING))
                SeverityLottieAnimation(SeverityLevel.MEDIUM, severity)
                Spacer(modifier = Modifier.size(Dimensions.STANDARD_PADDING))
                SeverityLottieAnimation(SeverityLevel.HIGH, severity)
            }
            Spacer(modifier = Modifier.size(Dimensions.STANDARD_PADDING))
            // The string and the color both come from the severity itself, so they describe the
            // same level as the animation that plays.
            Text(
                text = stringResource(severity.toDrivingImpactTextRes()),
                color = severity.toSeverityColorRes(),
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun SeverityLottieAnimation(
    level: SeverityLevel,
    severity: SeverityLevel,
) {
    // Width is 20% of the screen width in dp, not of the card: on a 400dp screen each animation is
    // 80dp, so the row needs 240dp plus two STANDARD_PADDING spacers.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Each level loads its own raw Lottie resource. The composition is null until loading
    // finishes, so an animation can be missing for a frame or more.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(level.toSeverityLottieRes()))

    // This comparison is the only thing that differs between the three calls, and it sets both
    // isPlaying and the dimming below.
    val isSame = level == severity

    // Only the current severity plays; the others are dimmed.
    LottieAnimation(
        composition = composition,
        modifier = Modifier
            .width((screenWidth * .2f).dp)
            .conditional(!isSame) { alpha(0.3f) },
        isPlaying = isSame,
        iterations = LottieConstants.IterateForever,
        alignment = Alignment.Center,
    )
}

/*
 * Draws the emissions precheck header as a card holding a looping Lottie animation chosen from the
 * view model state, with a tap prompt on top only while awaiting the user. The caller passes in
 * the state, toLottieRes maps it to a raw resource id, and AnimatedContent transitions only when
 * that id changes. The whole box calls startScanning on click in every state, because the shown
 * code never disables the click.
 */
package com.jalrirel.android.emissionsprecheck.internal.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.emissionsprecheck.R
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel

@Composable
internal fun EmissionsPrecheckHeader(
    state: EmissionsPrecheckViewModel.State,
    startScanning: () -> Unit
) {
    GenericCard {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = startScanning),
            contentAlignment = Alignment.Center
        ) {
            // Box stacks its children in order, so the animation is drawn first and the prompt
            // text sits on top of it.
            HeaderLottieAnimation(state = state)

            // Only the awaiting state shows the prompt; while scanning or after a result, only the
            // animation is visible.
            if (state is EmissionsPrecheckViewModel.State.AwaitingUserAction) {
                DisableSystemFontScaling {
                    ClickToScanText()
                }
            }
        }
    }
}

@Composable
private fun HeaderLottieAnimation(state: EmissionsPrecheckViewModel.State) {
    // The target is the resource id, not the state, so states that share an animation do not
    // restart it. For example, moving from ScanFailed to Complete with TEST_UNAVAILABLE maps
    // yellow to yellow, so nothing changes.
    AnimatedContent(targetState = state.toLottieRes()) { lottieRes ->
        LottieAnimation(
            composition = rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(lottieRes)
            ).value,
            iterations = LottieConstants.IterateForever
        )
    }
}

/**
 * Used as an expression, this when must cover every case, so a new state or readiness value will
 * not compile until it is given an animation here.
 */
private fun EmissionsPrecheckViewModel.State.toLottieRes(): Int = when (this) {
    EmissionsPrecheckViewModel.State.AwaitingUserAction -> R.raw.condition_tap_json
    is EmissionsPrecheckViewModel.State.Complete -> when (readinessState) {
        EmissionsPrecheckViewModel.State.Complete.ReadinessState.ALL_SYSTEMS_READY -> R.raw.condition_green_json
        EmissionsPrecheckViewModel.State.Complete.ReadinessState.TEST_UNAVAILABLE -> R.raw.condition_yellow_json
        EmissionsPrecheckViewModel.State.Complete.ReadinessState.SOME_SYSTEMS_NOT_READY -> R.raw.condition_red_json
    }
    is EmissionsPrecheckViewModel.State.ScanFailed -> R.raw.condition_yellow_json
    EmissionsPrecheckViewModel.State.Scanning -> R.raw.condition_scanning_json
}

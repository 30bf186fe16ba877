/*
 * Animates a swap of composable content each time targetState changes, using a fixed
 * fade-and-scale transition.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun <S> AnimatedState(
    targetState: S,
    modifier: Modifier = Modifier,
    label: String = "",
    durationMillis: Int = 90,
    content: @Composable() (targetState: S) -> Unit
) {
    // With the default durationMillis of 90, the old content fades out over 0–90 ms, and the new
    // content fades and scales in from 90 to 390 ms.
    AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        transitionSpec = {
            // The new content appears after the old one has faded out for durationMillis.
            (fadeIn(animationSpec = tween(300, delayMillis = durationMillis)) +
                scaleIn(animationSpec = tween(300, delayMillis = durationMillis))) togetherWith
                fadeOut(animationSpec = tween(durationMillis))
        },
        label = label,
        content = { state -> content(state) }
    )
}

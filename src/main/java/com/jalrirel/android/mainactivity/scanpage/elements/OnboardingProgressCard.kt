/*
 * Renders a clickable card that reports onboarding progress as an animated bar, and swaps the bar
 * for a check icon once onboarding is complete. Outside preview mode, the composable pulls an
 * OnboardingManager from the Kodein DI scope and collects its state flow. A LaunchedEffect then
 * copies the completion percentage into local progress and completion flags. The bar draws a value
 * that eases toward that progress, and AnimatedContent transitions between bar and icon when the
 * completion flag flips. Tapping anywhere on the card calls goToOnboardingPage.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.onboarding.OnboardingManager
import org.kodein.di.compose.localDI
import org.kodein.di.instance

// Card showing the user's onboarding progress
@Composable
fun OnboardingProgressCard(goToOnboardingPage: () -> Unit) {

    // Saved across configuration changes, so after recreation the bar's target starts from the
    // last known value rather than from 0.
    var progress by rememberSaveable { mutableFloatStateOf(0f) }
    // Eases from the previous target to the new one using the standard progress spec. For example,
    // a jump from 0.25 to 0.75 is drawn as a gradual fill rather than a snap.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    )

    // Track Onboarding State
    var onboardingState by remember { mutableStateOf<OnboardingManager.OnboardingState?>(null) }
    // Set only by the effect below, and true only when progress is exactly 1f, so a value such as
    // 0.99 still shows the bar.
    var completedOnboarding by remember { mutableStateOf(false)}

    // In preview mode no DI lookup or flow collection happens. The state stays null, progress
    // keeps its saved value and the bar is shown.
    if (previewMode.current)
        onboardingState = null
    else {
        val onboardingManager: OnboardingManager by localDI().instance()
        // Collecting the flow as state recomposes this card each time the manager emits a new
        // state.
        onboardingState = onboardingManager.onboardingFlow.collectAsState().value
        // Sync the progress bar with the manager's completion percentage
        LaunchedEffect(onboardingState?.completionPercentage) {
            // The effect is keyed on the percentage, so it reruns only when that number changes. A
            // null state or null percentage resets the bar to 0.
            progress = onboardingState?.completionPercentage ?: 0f
            completedOnboarding = progress == 1f
        }
    }

    // Onboarding Progress Card
    GenericCard(
        onClick = goToOnboardingPage
    ) {

        GenericListItem(
            item = GenericListCardTileInfo(
                title = stringResource(R.string.onboarding_progress),
                cardDescription = {
                    AnimatedContent(
                        targetState = completedOnboarding,
                        label = ""
                    ) { completed ->
                        when (completed) {
                            // Shown only after completion, as a fixed 40dp green check in place of
                            // the bar.
                            true -> {
                                Icon(
                                    imageVector = Icons.Rounded.CheckCircle,
                                    contentDescription = null,
                                    modifier = Modifier.size(40.dp),
                                    tint = Color(0xFF25AE4E),
                                )
                            }

                            false -> {
                                // Passing a lambda lets the indicator read the animated value
                                // while drawing, instead of recomposing this block on every
                                // animation frame.
                                LinearProgressIndicator(
                                    progress = { animatedProgress },
                                    gapSize = 6.dp,
                                    trackColor = MaterialTheme.colorScheme.background,
                                    strokeCap = StrokeCap.Round
                                )
                            }
                        }
                    }
                },
                trailing = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                }
            ))
    }
}

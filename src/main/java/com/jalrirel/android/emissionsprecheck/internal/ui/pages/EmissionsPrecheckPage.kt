/*
 * Renders the emissions precheck screen from a single State value, with a top bar whose back
 * action goes through the optional dispatcher. A header stays above an animated body that switches
 * layout by state subtype. All behaviour comes in through the parameters: the scan, blog and
 * item-selection callbacks are only forwarded to child components. Only the Complete branch
 * receives goToBlog, tracker and selectItem.
 */
package com.jalrirel.android.emissionsprecheck.internal.ui.pages

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.emissionsprecheck.R
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckTracker
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel.State
import com.jalrirel.android.emissionsprecheck.internal.ui.components.EmissionsPrecheckExplanation
import com.jalrirel.android.emissionsprecheck.internal.ui.components.EmissionsPrecheckHeader
import com.jalrirel.android.emissionsprecheck.internal.ui.components.EmissionsPrecheckResult
import com.jalrirel.android.emissionsprecheck.internal.ui.components.EmissionsPrecheckScanningTips
import com.jalrirel.android.emissionsprecheck.internal.ui.components.EmissionsPrecheckStatus
import com.jalrirel.android.emissionsprecheck.internal.EmissionsTestListBinding

/**
 * Holds no state of its own, so the page redraws only when the caller passes a new state; when
 * onBackPressedDispatcher is null, pressing back in the top bar does nothing.
 */
@Composable
fun EmissionsPrecheckPage(
    state: State,
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    goToBlog: () -> Unit,
    startScanning: () -> Unit,
    tracker: EmissionsPrecheckTracker?,
    selectItem: (EmissionsTestListBinding) -> Unit,
) {
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.emissions_precheck_title),
                onBackPressed = { onBackPressedDispatcher?.onBackPressed() },
            )
        },
        content = {
            ScrollableColumn {
                // Gets the outer state rather than an animated target, so the header changes at
                // once while the body below is still animating.
                EmissionsPrecheckHeader(
                    state = state,
                    startScanning = startScanning
                )
                // Uses targetState inside the lambda, so outgoing content keeps drawing the state
                // it was created for during the transition instead of jumping to the new one.
                AnimatedContent(state, label = "") { targetState ->
                    when (targetState) {
                        // Shown while waiting for the user, before any scan has run.
                        State.AwaitingUserAction -> {
                            EmissionsPrecheckExplanation(state = targetState)
                        }
                        is State.ScanFailed -> {
                            // A failed scan shows its status, then scanning tips, centred and
                            // separated by large padding.
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                EmissionsPrecheckStatus(state = targetState)
                                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                                EmissionsPrecheckScanningTips(targetState)
                            }
                        }
                        // While scanning, only the status is drawn, without extra content.
                        State.Scanning -> {
                            EmissionsPrecheckStatus(state = targetState)
                        }
                        is State.Complete -> {
                            // A completed scan shows status, then results; the tracker may be null
                            // and is handed down unchanged.
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                EmissionsPrecheckStatus(state = targetState)
                                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                                EmissionsPrecheckResult(
                                    state = targetState,
                                    goToBlog = goToBlog,
                                    tracker = tracker,
                                    selectItem = selectItem,
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}

/*
 * Renders the wear-items line for each WearItemsState: nothing while awaiting a vehicle, a small
 * centred spinner while loading, and a row of status text and icon once loaded. The loaded row
 * ranks items needing attention above items needing setup, and both above the all-good case. The
 * text, the icon and the tint each repeat that ranking in a when of their own, so the three must
 * be changed together.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material.icons.filled.Build

@Composable
fun AnimatedContentScope.WearItemsAnimatedContent(
    state: MaintenanceIntervalFragmentViewModel.WearItemsState,
) {
    when (state) {
        MaintenanceIntervalFragmentViewModel.WearItemsState.AwaitingVehicle -> Unit // no content for AwaitingVehicle
        is MaintenanceIntervalFragmentViewModel.WearItemsState.Loaded -> {
            val attentionCount = state.numberOfItemsNeedingAttention
            val requiringSetupCount = state.numberOfItemsRequiringSetup

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Attention 2 with setup 5 gives the attention plural for 2 and ignores setup, 0
                // with 5 gives the setup plural for 5, and 0 with 0 gives the all-good string.
                // Only counts above zero are tested, so negative counts fall through like zero.
                val text = when {
                    // The count picks the plural form, and its string form fills the resource's
                    // placeholder.
                    attentionCount > 0 ->
                        pluralStringResource(R.plurals.wear_items_attention, attentionCount, attentionCount.toString())
                    requiringSetupCount > 0 ->
                        pluralStringResource(
                            R.plurals.wear_items_requiring_setup,
                            requiringSetupCount,
                            requiringSetupCount.toString(),
                        )
                    else -> stringResource(R.string.wear_items_all_good)
                }
                // Weight 1f gives the text all the width the spacer and icon leave, which pushes
                // the icon to the row's end.
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    lineHeight = 16.sp,
                )
                Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
                // Follows the same ranking as the text: PriorityHigh, then Build, then
                // CheckCircle.
                Icon(
                    imageVector = when {
                        attentionCount > 0 -> Icons.Filled.PriorityHigh
                        requiringSetupCount > 0 -> Icons.Filled.Build
                        else -> Icons.Filled.CheckCircle
                    },
                    contentDescription = null,
                    tint = when {
                        // The attention and all-good tints use the same colour values as the error
                        // and ok status card icons. The setup tint reuses the grey of the timeline
                        // section's secondary text.
                        attentionCount > 0 -> Color(0xFFFF0033)
                        requiringSetupCount > 0 -> Color(0xFF879299)
                        else -> Color(0xFF25AE4E)
                    },
                )
            }
        }
        MaintenanceIntervalFragmentViewModel.WearItemsState.Loading -> {
            // Fills only the width, so the spinner is centred horizontally without taking the full
            // height as the timeline states do.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Sized to 20 dp with a 2 dp stroke, smaller than the timeline section's spinner,
                // which keeps its default size.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                    strokeCap = StrokeCap.Round,
                )
            }
        }
    }
}

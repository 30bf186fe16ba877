/*
 * Renders a tappable card that summarizes the next service interval from a view-model state
 * supplied by the caller. The card shows one of five states: load failure text, a loading spinner,
 * a network-error icon, a mileage prompt, or the loaded summary. AnimatedContent animates between
 * them whenever the state changes. The loaded summary holds the interval distance with its unit, a
 * bulleted task list from TimelineItem, an optional cost estimate, and a row pointing to the
 * maintenance timeline. Tapping the card launches TimelineActivity, but only while the state is
 * IntervalLoaded.
 */
package com.jalrirel.android.mainactivity.maintenancepage.nextserviceinterval

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.mainactivity.maintenancepage.formatNumberWithCommas
import com.jalrirel.android.mainactivity.maintenancepage.internal.nextserviceinterval.NextServiceIntervalViewModel
import com.jalrirel.android.mainactivity.maintenancepage.isInKilometers
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.timelinepage.TimelineActivity
import androidx.compose.material.icons.filled.CloudOff

/**
 * The caller's modifier is applied to the inner content Box, not to GenericCard, so it sizes and
 * decorates the content area rather than the card itself.
 */
@Composable
fun NextServiceIntervalCard(
    modifier: Modifier = Modifier,
    state: NextServiceIntervalViewModel.State,
) {
    val context = LocalContext.current
    // Keyed on both state and context so the click lambda is rebuilt whenever either changes;
    // without the keys it would keep the first captured state and could launch with stale keys or
    // do nothing after loading finished.
    val onIntervalCardTapped: () -> Unit = remember(state, context) {
        {
            // In every other state the tap is a no-op, although the card itself stays clickable.
            if (state is NextServiceIntervalViewModel.State.IntervalLoaded) {
                // The loaded state's keys are handed straight to the timeline screen, so it opens
                // on the same data the card is showing.
                TimelineActivity.launch(context, state.keys)
            }
        }
    }

    GenericCard(
        onClick = onIntervalCardTapped,
    ) {
       // Content must read animatedState rather than state so that, during a transition, the
       // outgoing content keeps rendering the state it was created with while the incoming content
       // renders the new one.
       AnimatedContent(targetState = state, label = "") { animatedState ->
           val contentModifier = modifier
               .fillMaxWidth()
               .defaultMinSize(minHeight = 100.dp)

           // Shared padding for the single-element states: the failure text, spinner, cloud icon
           // and mileage prompt.
           val textModifier = Modifier.padding(Dimensions.STANDARD_PADDING)
           // Centered alignment applies only to the two plain message texts; the loaded summary is
           // laid out start-aligned in its own Column.
           val textAlign = TextAlign.Center

           Box(
               modifier = contentModifier,
               contentAlignment = Alignment.Center,
           ) {
            // Each branch draws one state subtype inside the centered Box, which has a minimum
            // height of 100dp so short states do not collapse the card.
            when (animatedState) {
                is NextServiceIntervalViewModel.State.IntervalCouldNotBeLoaded -> {
                    Text(
                        modifier = textModifier,
                        text = stringResource(R.string.next_service_failure_to_load),
                        fontSize = 18.sp,
                        textAlign = textAlign,
                    )
                }
                is NextServiceIntervalViewModel.State.IntervalLoaded -> {
                    // Picks the unit label from the interval itself: isInKilometers true gives
                    // R.string.kms, otherwise R.string.miles.
                    val unit = if (animatedState.nextServiceInterval.isInKilometers) R.string.kms else R.string.miles

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Dimensions.STANDARD_PADDING),
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    // stringResource can be called here because the
                                    // buildAnnotatedString lambda runs inline during composition.
                                    val label = stringResource(R.string.maintenance_list_label)

                                    append(label)

                                    append(" ")

                                    withStyle(
                                        style = SpanStyle(
                                            fontWeight = FontWeight.Bold,
                                        )
                                    ) {
                                        // The number and the unit are bolded as separate spans
                                        // joined by a plain space, so the line reads: label,
                                        // space, bold number, space, bold unit.
                                        append(animatedState.nextServiceInterval.interval.formatNumberWithCommas())
                                    }

                                    append(" ")

                                    withStyle(
                                        style = SpanStyle(
                                            fontWeight = FontWeight.Bold,
                                        )
                                    ) {
                                        append(stringResource(unit))
                                    }
                                },
                                fontSize = 24.sp,
                            )
                            Spacer(
                                modifier = Modifier.size(Dimensions.STANDARD_PADDING),
                            )

                            // The task list is clipped with ClipMode.Count(4), which keeps the
                            // card compact; the full list is left to the timeline screen.
                            val tasks = TimelineItem.allTasks(
                                animatedState.nextServiceInterval,
                                TimelineItem.Companion.ClipMode.Count(4),
                            )
                            // Wrapped lines of each task are indented past the bullet
                            val bulletStyle = ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))
                            Text(
                                modifier = Modifier.padding(start = Dimensions.STANDARD_PADDING),
                                text = buildAnnotatedString {
                                    // Every task is wrapped in the ParagraphStyle, so each one
                                    // starts a new paragraph; that is what places each bullet on
                                    // its own line without explicit newlines.
                                    tasks.forEach { task ->
                                        withStyle(bulletStyle) {
                                            append("\u2022")
                                            // The two tabs separate the bullet from the task text,
                                            // while the 12.sp restLine indent lines up any wrapped
                                            // lines under the text.
                                            append("\t\t")
                                            append(task)
                                        }
                                    }
                                },
                                fontSize = 18.sp,
                            )

                            // The spacer and cost line appear only when
                            // costEstimateFormattedString returns non-null; otherwise the summary
                            // ends at the task list with no trailing gap.
                            TimelineItem.costEstimateFormattedString(animatedState.nextServiceInterval)?.let { costEstimate ->
                                Spacer(
                                    modifier = Modifier.size(Dimensions.STANDARD_PADDING),
                                )
                                Text(
                                    text = buildAnnotatedString {
                                        append(stringResource(R.string.cost_estimate_mine))

                                        append(" ")

                                        withStyle(
                                            style = SpanStyle(
                                                fontWeight = FontWeight.Bold,
                                            )
                                        ) {
                                            append(costEstimate)
                                        }
                                    },
                                    fontSize = 18.sp,
                                )
                            }
                        }

                        // A 1dp divider separates the summary from the timeline row below it.
                        GenericHorizontalDivider(thickness = 1.dp)

                        // No click handler is passed to this row; the card's onClick is the one
                        // that launches the timeline.
                        GenericListItem(
                            tileInfo = GenericListCardTileInfo(
                                mainText = "Maintenance Timeline",
                                descriptionText = "See upcoming maintenance intervals ",
                                leadingIcon = {
                                    Icon(
                                        imageVector = Icons.Default.DateRange,
                                        contentDescription = null,
                                    )
                                },
                                trailingIcon = {
                                    Icon(
                                        imageVector = Icons.Default.KeyboardArrowRight,
                                        contentDescription = null,
                                    )
                                },
                            ),
                        )
                    }
                }
                is NextServiceIntervalViewModel.State.LoadingNextServiceInterval -> {
                    // The spinner reuses the text padding and is held at 50dp tall, drawn in a
                    // fixed green.
                    CircularProgressIndicator(
                        modifier = textModifier
                            .height(50.dp),
                        color = Color(0xFF25AE4E),
                    )
                }
                is NextServiceIntervalViewModel.State.IntervalNetworkError -> {
                    // SrcIn blending replaces the icon's colors with solid red while keeping its
                    // shape. The 60dp height plus fillMaxSize makes the icon span the width while
                    // staying centered.
                    Image(
                        imageVector = Icons.Filled.CloudOff,
                        contentDescription = null,
                        modifier = textModifier
                            .height(60.dp)
                            .fillMaxSize(),
                        alignment = Alignment.Center,
                        colorFilter = BlendModeColorFilter(Color(0xFFFF0033), BlendMode.SrcIn),
                    )
                }
                is NextServiceIntervalViewModel.State.NoVehicleOrMileageAvailable -> {
                    // Shown when there is no vehicle or mileage to compute an interval from. The
                    // string is hard-coded, unlike the failure message above.
                    Text(
                        modifier = textModifier,
                        text = "Enter mileage to see data",
                        fontSize = 18.sp,
                        textAlign = textAlign,
                    )
                }
            }
           }
        }

   }
}

/*
 * Renders a tappable card that summarizes the next maintenance interval, with content chosen by
 * the TimelineViewModel state passed in. Loading shows a spinner and Error shows an icon.
 * NoMileage, NoTimeline and NoVehicle each show a centered message. Only IntervalLoaded shows
 * details: a MileageFormatter resolved from Kodein DI formats the interval in the item's own unit,
 * and below it come the task bullets and an optional cost estimate. The mode decides whether a
 * footer link row is appended, and a tap opens TimelineActivity only after an interval has loaded.
 */
package com.jalrirel.android.timelinepage

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.timelineapi.TimelineItem.Companion.allTasks
import com.jalrirel.android.timelineapi.TimelineItem.Companion.costEstimateFormattedString
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun NextServiceIntervalCard(
    modifier: Modifier = Modifier,
    state: TimelineViewModel.State,
    mode: NextServiceIntervalCardMode
) {
    // The context is captured so the click lambda can launch an activity, and it is also one of
    // the remember keys.
    val context = LocalContext.current
    // Opening the timeline only makes sense once an interval has been loaded
    val onClick = remember(state, context) {
        {
            // Because remember is keyed on state and context, the lambda is rebuilt when either
            // changes, so this check always sees the current state; in every other state a tap
            // does nothing.
            if (state is TimelineViewModel.State.IntervalLoaded) {
                TimelineActivity.launch(context)
            }
        }
    }
    GenericCard(modifier, onClick = onClick) {
        // The content lambda's state parameter shadows the outer one, and every branch reads it,
        // so during a transition the outgoing content keeps drawing the state it was created for.
        // The empty label only names the animation.
        AnimatedContent(targetState = state, label = "") { state ->
            Box(
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 100.dp),
                contentAlignment = Alignment.Center
            ) {
                // The Box above gives every state at least 100dp of height and centers it, so
                // swapping a short spinner for a text message does not collapse the card;
                // IntervalLoaded is matched with is so its fields are smart-cast below.
                when (state) {
                    TimelineViewModel.State.Error -> {
                        Image(
                            imageVector = Icons.Outlined.ErrorOutline,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(Dimensions.STANDARD_PADDING)
                                .size(60.dp)
                                .fillMaxSize(),
                            colorFilter = ColorFilter.tint(Color(0xFFFF0033))
                        )
                    }
                    TimelineViewModel.State.Loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(Dimensions.STANDARD_PADDING)
                                .size(50.dp),
                            color = Color(0xFF25AE4E)
                        )
                    }
                    // These three message branches differ only in their string resource; each uses
                    // the same 18sp centered text and standard padding.
                    TimelineViewModel.State.NoMileage -> {
                        Text(
                            text = stringResource(R.string.enter_mileage_to_see_data),
                            modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    TimelineViewModel.State.NoTimeline -> {
                        Text(
                            text = stringResource(R.string.no_timeline_text),
                            modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    TimelineViewModel.State.NoVehicle -> {
                        Text(
                            text = stringResource(R.string.vehicle_required_for_feature),
                            modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    is TimelineViewModel.State.IntervalLoaded -> {
                        // The same value is read again further down as state.nextServiceInterval.
                        val nextServiceInterval = state.nextServiceInterval
                        val di = localDI()
                        // The by delegate resolves the formatter lazily from the composition's DI
                        // container on first read, which is the format call below.
                        val mileageFormatter by di.instance<MileageFormatter>()
                        // The interval is formatted from the item's own unit with the FORMAL
                        // style, as the timeline page's cards do.
                        val intervalText = mileageFormatter.format(nextServiceInterval.interval, if (nextServiceInterval.intervalUnit == TimelineItem.IntervalUnit.KM) MileageFormatter.Unit.KILOMETERS else MileageFormatter.Unit.MILES, format = MileageFormatter.Format.FORMAL)
                        // The outer Column stacks the detail block above the optional footer, so
                        // the divider spans the full card width outside the padded details.
                        Column {
                            Column(
                                modifier = Modifier.fillMaxWidth().padding(Dimensions.STANDARD_PADDING),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // This builds a single line of label, a space, then the interval
                                // in bold, e.g. the next_service string followed by the formatted
                                // distance.
                                Text(text = buildAnnotatedString {
                                    append(stringResource(R.string.next_service))
                                    append(" ")
                                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                        append(intervalText)
                                    }
                                },
                                    fontSize = 18.sp
                                )
                                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                                // Each task returned under ClipMode.Count(4) is prefixed with "- "
                                // and joined by newlines, so tasks "Oil" and "Filter" become "-
                                // Oil" and "- Filter" on two lines, indented by an extra standard
                                // padding.
                                Text(text = state.nextServiceInterval.allTasks(TimelineItem.Companion.ClipMode.Count(4)).joinToString("\n") { "- $it" },
                                    modifier = Modifier.padding(start = Dimensions.STANDARD_PADDING),
                                    style = LocalTextStyle.current.copy(fontSize = 18.sp))
                                // The cost row appears only when costEstimateFormattedString
                                // returns non-null, and its spacer sits inside the let, so no gap
                                // is left when there is no estimate.
                                state.nextServiceInterval.costEstimateFormattedString()?.let {
                                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                                    Text(
                                        text = buildAnnotatedString {
                                            append(stringResource(R.string.cost_estimate))
                                            append(" ")
                                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                                append(it)
                                            }
                                        },
                                        fontSize = 18.sp
                                    )
                                }
                            }
                            // Only MAINTENANCE_PAGE adds the divider and link row; BUYERS_GUIDE
                            // ends after the details. No click action is passed to the row here,
                            // and the card's own onClick is the one that launches the timeline.
                            if (mode == NextServiceIntervalCardMode.MAINTENANCE_PAGE) {
                                GenericHorizontalDivider(thickness = 1.dp)
                                GenericListItem(
                                    item = GenericListCardTileInfo(
                                        title = stringResource(R.string.maintenance_timeline),
                                        subtitle = stringResource(R.string.see_upcoming_maintenance_intervals),
                                        leading = { Icon(Icons.Filled.DateRange, contentDescription = null) },
                                        trailing = { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null) }
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

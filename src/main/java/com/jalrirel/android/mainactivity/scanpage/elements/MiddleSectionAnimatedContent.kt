/*
 * Chooses what the timeline's middle section shows for each TimelineViewModel state. The
 * no-timeline, error, no-vehicle and no-mileage states get a centred, padded message, and loading
 * gets a spinner. A loaded interval gets a column of next-service details. That branch formats
 * mileage with a MileageFormatter taken from the DI container, or with the private toMilesLabel
 * helper in inspection mode. A cost line is added only when the interval has a formatted estimate.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.timelineapi.TimelineItem.Companion.costEstimateFormattedString
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun AnimatedContentScope.MiddleSectionAnimatedContent(
    state: TimelineViewModel.State,
) {
    when (state) {
        TimelineViewModel.State.NoTimeline -> {
            val text = stringResource(R.string.timeline_no_data)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimensions.SMALL_PADDING),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                )
            }
        }

        is TimelineViewModel.State.IntervalLoaded -> {
            // Previews have no DI container, so they fall back to a plain label
            val mileageFormat: (Int) -> String = if (LocalInspectionMode.current) {
                { mileage -> mileage.toMilesLabel() }
            } else {
                // A delegated property, so the formatter is looked up through localDI when
                // formatMiles first reads it, and only outside inspection mode.
                val mileageFormatter: MileageFormatter by localDI().instance()
                // The unit is fixed to MILES and the format to SHORT, so only the mileage changes
                // from call to call.
                val formatMiles: (Int) -> String = { mileage ->
                    mileageFormatter.format(mileage, MileageFormatter.Unit.MILES, MileageFormatter.Format.SHORT)
                }
                // The lambda itself is the value of the else branch, so both branches give
                // mileageFormat the same (Int) -> String shape.
                formatMiles
            }
            // Interval and remaining distance go through the same formatter. An interval of 30000
            // with a mileage of 27500 shows 2500 remaining, and with 31000 it shows 0.
            val intervalNumber = mileageFormat(state.nextServiceInterval.interval)
            // Once the current mileage passes the interval, this difference is held at zero
            // before it is formatted.
            val milesUntilService = mileageFormat(
                (state.nextServiceInterval.interval - state.currentMileage).coerceAtLeast(0),
            )

            // Stacks, top to bottom, the label, the interval, the miles remaining and then the
            // optional cost estimate.
            Column {
                Text(
                    text = stringResource(R.string.next_service),
                    fontSize = 14.sp,
                )
                Text(
                    text = intervalNumber,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The remaining-miles string is the format argument, so the resource text decides
                // where it sits in the sentence.
                Text(
                    text = stringResource(R.string.formatString_miles_until_service, milesUntilService),
                    color = Color(0xFF879299),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // When costEstimateFormattedString returns null, the also block is skipped and the
                // column ends after the remaining-miles line.
                state.nextServiceInterval.costEstimateFormattedString()?.also { costEstimate ->
                    Text(
                        text = stringResource(R.string.formatString_cost_estimate, costEstimate),
                        color = Color(0xFF879299),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }

        // Laid out exactly like NoTimeline, and only the message resource differs.
        TimelineViewModel.State.Error -> {
            val text = stringResource(R.string.failed_to_load_timeline)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimensions.SMALL_PADDING),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Unlike the message states, this Box has no padding around the spinner.
        TimelineViewModel.State.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(strokeCap = StrokeCap.Round)
            }
        }

        // Same centred, padded layout as the other message states, with the string resolved
        // inline.
        TimelineViewModel.State.NoVehicle -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimensions.SMALL_PADDING),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.nouservehiclefound),
                    textAlign = TextAlign.Center,
                )
            }
        }

        TimelineViewModel.State.NoMileage -> {
            val text = stringResource(R.string.nousermileageavailable)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimensions.SMALL_PADDING),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Used only in inspection mode. 1500 becomes "1500 Mi", with no grouping separator and no
 * localisation.
 */
private fun Int.toMilesLabel(): String {
    return "$this Mi"
}

/*
 * Renders two equal-width cards side by side: one for battery lifespan (the expected replacement
 * date) and one for the last resting voltage test. While the view model state is Loading, each
 * card shows a spinner. Once it is Showing, each card picks one of three views: an error icon if
 * its result failed, a progress ring with details if it has a value, or an add prompt if it has
 * neither. Tapping the lifespan card opens a date picker whose choice is passed to onDatePicked,
 * and tapping the voltage card calls restingVoltageTapped. Neither tap does anything while loading
 * or after that card's error. The only local state is the flag that shows the date picker.
 */
package com.jalrirel.android.batterypage.internal.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.jalrirel.android.batterypage.R
import com.jalrirel.android.batterypage.internal.BatteryViewModel
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.dialogs.GenericDatePickerDialog
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.HealthColor
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Maps each HealthColor to a fixed ARGB color for the ring; the when has no else branch, so the
 * shared colors stay in this one place.
 */
@Composable
private fun toColorResource(color: HealthColor): Color =
    when (color) {
        HealthColor.GREEN -> Color(0xFF25AE4E)
        HealthColor.YELLOW -> Color(0xFFFFCC00)
        HealthColor.RED -> Color(0xFFFF0033)
    }

/**
 * Returns the share of the replacement interval still left, counted in whole days from today. For
 * example, if the battery was replaced on epoch day 0, replacement is expected on day 100, and
 * today is day 75, then remaining is 25, total is 100, and the result is 0.25.
 */
private fun toProgress(replacement: BatteryReplacement): Float {
    val remaining =
        replacement.nextReplacementExpectedAt.toEpochDay() - LocalDate.now().toEpochDay()
    val total =
        replacement.nextReplacementExpectedAt.toEpochDay() - replacement.replacedAt.toEpochDay()
    // A past-due date gives a negative remaining count, which is clamped to an empty ring instead
    // of a negative fraction.
    if (remaining < 0) return 0f
    // Converting remaining to Double first makes this a floating-point division; dividing Long by
    // Long would truncate 25/100 to 0.
    return (remaining.toDouble() / total).toFloat()
}

/**
 * Lays out both cards and owns the date-picker dialog. Callers supply the state and receive taps
 * through the two callbacks.
 */
@Composable
fun BatteryWearItemReplacements(
    state: BatteryViewModel.State,
    restingVoltageTapped: () -> Unit,
    onDatePicked: (LocalDate) -> Unit,
) {
    // Remembered across recompositions; only a tap on the lifespan card sets it, and only the
    // dialog's onDismiss clears it.
    var showDatePicker by remember { mutableStateOf(false) }

    // Intrinsic max height together with fillMaxHeight on each card makes both cards as tall as
    // the taller card's content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left column (Battery Lifespan)
        GenericCard(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            onClick = {
                if (state is BatteryViewModel.State.Showing && !state.replacement.didError) {
                    // This opens only for a Showing state without an error, so the dialog never
                    // appears over a spinner or an error icon.
                    showDatePicker = true
                }
            },
        ) {
            Column(
                modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.battery_lifespan),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(23.dp))
                when (state) {
                    is BatteryViewModel.State.Loading -> LoadingIndicator()
                    is BatteryViewModel.State.Showing -> BatteryReplacementShowing(state)
                }
                Spacer(Modifier.height(10.dp))
            }
        }
        Spacer(Modifier.width(10.dp))
        // Right column (Resting Voltage)
        GenericCard(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            onClick = {
                if (state is BatteryViewModel.State.Showing && !state.restingVoltage.didError) {
                    // The same guard as the lifespan card, but it checks the voltage result's own
                    // error flag, so one card can stay tappable while the other is not.
                    restingVoltageTapped()
                }
            },
        ) {
            Column(
                modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.resting_voltage),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(20.dp))
                when (state) {
                    is BatteryViewModel.State.Loading -> LoadingIndicator()
                    is BatteryViewModel.State.Showing -> RestingVoltageShowing(state)
                }
                Spacer(Modifier.height(10.dp))
            }
        }
    }
    if (showDatePicker) {
        // The initial selection is the current instant in epoch millis, recomputed on each
        // recomposition while the dialog is open.
        val initialDateMillis = Instant.now().toEpochMilli()
        // onSave turns the picked millis into a LocalDate through the toLocalDateTime extension
        // before calling onDatePicked; this lambda does not change showDatePicker itself.
        GenericDatePickerDialog(
            onSave = { dateSelectedMillis: Long ->
                // Convert the picked epoch millis to a local date
                val instant = Instant.ofEpochMilli(dateSelectedMillis)
                val selectedDate = instant.toLocalDateTime().toLocalDate()
                onDatePicked(selectedDate)
            },
            onDismiss = { showDatePicker = false },
            initialSelectedDate = initialDateMillis,
        )
    }
}

@Composable
private fun BluePlusButton() {
    Image(
        painter = painterResource(R.drawable.baseline_add_circle_24),
        contentDescription = null,
        modifier = Modifier.size(80.dp),
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun ErrorIndicator() {
    Image(
        painter = painterResource(R.drawable.baseline_error_24),
        contentDescription = null,
        modifier = Modifier.size(80.dp),
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun LoadingIndicator() {
    // The box matches the 80dp footprint of the ring and icons, so a card keeps about the same
    // height when loading finishes.
    Box(modifier = Modifier.size(80.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Color(0xFF25AE4E), strokeCap = StrokeCap.Round)
    }
}

@Composable
private fun ProgressIndicator(progress: Float, color: Color) {
    // The label truncates toward zero, so a progress of 0.257 reads "25%".
    val percent = "${(progress * 100).toInt()}%"
    // Centering stacks the percent text inside the ring, drawn over it.
    Box(contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            progress = { progress },
            modifier = Modifier.size(80.dp),
            color = color,
            strokeWidth = 10.dp,
            trackColor = MaterialTheme.colorScheme.background,
            strokeCap = StrokeCap.Round,
        )
        DisableSystemFontScaling {
            Text(text = percent, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
private fun BatteryReplacementShowing(showing: BatteryViewModel.State.Showing) {
    // The error flag is checked before the value, so a failed result shows the error icon even if
    // a value is present. No value and no error falls through to the add prompt.
    val replacement = showing.replacement.valueIfSuccessful
    if (showing.replacement.didError) {
        ErrorIndicator()
    } else if (replacement != null) {
        ProgressIndicator(
            toProgress(replacement),
            toColorResource(replacement.healthColor),
        )
        Spacer(Modifier.height(10.dp))
        // The M/d/yy pattern omits zero padding on month and day and shows a two-digit year.
        Text(
            text = replacement.nextReplacementExpectedAt
                .format(DateTimeFormatter.ofPattern("M/d/yy")),
            fontSize = 16.sp,
        )
        Text(
            text = stringResource(R.string.replacement_due),
            color = Color(0xFF879299),
            textAlign = TextAlign.Center,
        )
    } else {
        BluePlusButton()
        Spacer(Modifier.height(20.dp))
        Text(text = stringResource(R.string.tap_to_add), textAlign = TextAlign.Center)
    }
}

@Composable
private fun RestingVoltageShowing(showing: BatteryViewModel.State.Showing) {
    val restingVoltage = showing.restingVoltage.valueIfSuccessful
    if (showing.restingVoltage.didError) {
        ErrorIndicator()
    } else if (restingVoltage != null) {
        // This fraction is not computed from the voltage. It is fixed per health color, so the
        // ring always reads 100%, 50% or 25%.
        val fraction = when (restingVoltage.healthColor) {
            HealthColor.GREEN -> 1.0f
            HealthColor.YELLOW -> 0.5f
            HealthColor.RED -> 0.25f
        }
        ProgressIndicator(
            fraction,
            toColorResource(restingVoltage.healthColor),
        )
        Spacer(Modifier.height(10.dp))
        // The voltage is printed with its default string form followed by "V", with no rounding
        // applied here.
        Text(text = "${restingVoltage.voltage}V", fontSize = 16.sp)
        // The label resource is joined directly to the formatted date, so any separator or spacing
        // has to be part of the string resource.
        Text(
            text = stringResource(R.string.tested_colon_date) +
                restingVoltage.measuredAt.toLocalDateTime().format(
                DateTimeFormatter.ofPattern("M/d/yy"),
            ),
            color = Color(0xFF879299),
            textAlign = TextAlign.Center,
        )
    } else {
        // The same empty-state layout as the lifespan card, with a prompt to start a test instead
        // of one to add a date.
        BluePlusButton()
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.tap_to_start_test),
            textAlign = TextAlign.Center,
        )
    }
}

/*
 * Renders the wiper replacement section of the wipers page from the view model's state and reports
 * user choices back through one date-picker callback. In the wipers state, one card is shown per
 * recorded replacement, with the position name, a due date that turns red once due, and a bar
 * coloured by health; tapping a card prompts the picker with false for an existing replacement.
 * The add button and the position dialog share one remembered boolean state: the button sets it to
 * true to open the dialog, and picking a position prompts with true. With no wipers, only the add
 * button shows and every position is offered.
 */
package com.jalrirel.android.wiperspage.internal.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.android.wiperspage.R
import com.jalrirel.android.wiperspage.internal.WipersViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Picks the view for the current state; any other state variant renders nothing.
 */
@Composable
internal fun WiperWearItemReplacements(
    state: WipersViewModel.State,
    onDatePickerPrompted: (WiperReplacement.Position, isNewReplacement: Boolean) -> Unit
) {
    when (state) {
        is WipersViewModel.State.ShowingWiperWears -> ShowingStateView(state, onDatePickerPrompted)
        WipersViewModel.State.ShowingNoWipers -> ShowingNoWipersView(onDatePickerPrompted)
        else -> {}
    }
}

/**
 * Used when no wipers exist, so the chosen position always starts a new replacement record.
 */
private fun onNoWipersPositionSelected(
    onDatePickerPrompted: (WiperReplacement.Position, Boolean) -> Unit,
    position: WiperReplacement.Position
) {
    onDatePickerPrompted(position, true)
}

private fun onStatePositionSelected(
    onDatePickerPrompted: (WiperReplacement.Position, Boolean) -> Unit,
    position: WiperReplacement.Position
) {
    onDatePickerPrompted(position, true)
}

/**
 * Passes false because the tapped card already has a replacement, so the picker edits it rather
 * than adding one.
 */
private fun onReplacementSelected(
    onDatePickerPrompted: (WiperReplacement.Position, Boolean) -> Unit,
    replacement: WiperReplacement
) {
    onDatePickerPrompted(replacement.position, false)
}

@Composable
private fun ShowingStateView(
    state: WipersViewModel.State.ShowingWiperWears,
    onDatePickerPrompted: (WiperReplacement.Position, Boolean) -> Unit,
) {
    // Remembered so the dialog's open flag survives recomposition; AddWiperButton writes it and
    // SelectWiperDialog reads it.
    val showingSelectWiperDialogState = remember { mutableStateOf(false) }

    // Positions with no replacement yet; computed once per composition and used both to decide
    // whether to show the add button and as the dialog's choices.
    val available = state.replacements.available()

    Column {
        // The index is needed only for spacing and for placing the add button after the final
        // card; an empty list draws no cards and so no add button.
        state.replacements.forEachIndexed { index, item ->
            GenericCard(
                onClick = {
                    onReplacementSelected(
                        onDatePickerPrompted = onDatePickerPrompted,
                        replacement = item
                    )
                }
            ) {
                Column(
                    modifier = Modifier.padding(Dimensions.STANDARD_PADDING)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(item.position.displayNameRes),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )

                        // A pill-shaped badge: RoundedCornerShape(50) rounds each corner by half
                        // the height, giving fully round ends.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(50))
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.padding(10.dp)
                            ) {
                                Text(
                                    text = stringResource(id = R.string.due),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                Text(
                                    text = item.nextReplacementExpectedAt.toFormattedDate(),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = toDateColor(item.nextReplacementExpectedAt)
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    // Passed as a lambda so the bar reads the value when it draws; the value comes
                    // from toProgressPercentage and so stays within 0 to 1.
                    LinearProgressIndicator(
                        progress = { item.toProgressPercentage() },
                        modifier = Modifier
                            .height(10.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(50)),
                        color = item.healthColor.colorRes
                    )
                }
            }

            // Adds a gap between cards but not after the last one.
            if (index < state.replacements.lastIndex) {
                Spacer(modifier = Modifier.height(10.dp))
            }

            if (index == state.replacements.lastIndex) {
                // Hidden once every position has a replacement, since the dialog would have
                // nothing to offer.
                if (available.isNotEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(10.dp))
                        AddWiperButton(showingSelectWiperDialogState)
                    }
                }
            }
        }
    }

    // Composed outside the Column so the dialog is not part of the card list layout; it shows only
    // while the shared flag is true.
    SelectWiperDialog(
        showingSelectWiperDialogState,
        { position -> onStatePositionSelected(onDatePickerPrompted, position) },
        available,
    )
}

@Composable
private fun ShowingNoWipersView(onDatePickerPrompted: (WiperReplacement.Position, Boolean) -> Unit) {
    val showingSelectWiperDialogState = remember { mutableStateOf(false) }

    AddWiperButton(showingSelectWiperDialogState)
    // Offers all enum positions, in declaration order, because none are in use yet.
    SelectWiperDialog(
        showingSelectWiperDialogState,
        { position -> onNoWipersPositionSelected(onDatePickerPrompted, position) },
        WiperReplacement.Position.values().toList(),
    )
}

@Composable
private fun AddWiperButton(wiperSelector: MutableState<Boolean>) {
    GenericCard {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.STANDARD_PADDING),
            contentAlignment = Alignment.Center
        ) {
            // Tapping only sets the shared flag to true; opening the dialog is left to
            // SelectWiperDialog reading it.
            GenericButton(
                Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                stringResource(id = R.string.add_a_wiper),
                { wiperSelector.value = true },
                ButtonStyle.Neutral,
                18.sp,
                0.dp,
                FontWeight.Bold
            )
        }
    }
}

@Composable
private fun toDateColor(date: LocalDate?): Color {
    // A missing due date gets the normal text colour, never red.
    if (date == null) return MaterialTheme.colorScheme.onBackground

    val now = LocalDate.now()
    val todayEpochDay = now.toEpochDay()
    val dateEpochDay = date.toEpochDay()

    // Compares whole epoch days against the device's current date, so a due date of today already
    // counts as due: with today at day N, a date at day N is red and one at day N+1 is not.
    return if (todayEpochDay >= dateEpochDay) {
        Color.Red
    } else {
        MaterialTheme.colorScheme.onBackground
    }
}

private fun LocalDate?.toFormattedDate(): String {
    if (this == null) {
        return "Error"
    }

    // Month and day without leading zeros, plus a two-digit year; a new formatter is built on each
    // call.
    val formatter = DateTimeFormatter.ofPattern("M/d/yy")
    return this.format(formatter)
}

/**
 * Maps each health level to a fixed colour; because this is a when expression over an enum, adding
 * a new level will not compile until it is mapped.
 */
private val HealthColor.colorRes: Color
    get() = when (this) {
        HealthColor.GREEN -> Color(0xFF25AE4E)
        HealthColor.YELLOW -> Color(0xFFFFCC00)
        HealthColor.RED -> Color(0xFFFF0033)
    }

// Share of the replacement interval still remaining; a used-up or overdue interval shows as a full bar.
private fun WiperReplacement.toProgressPercentage(): Float {
    // With no due date there is no interval to measure.
    if (nextReplacementExpectedAt == null) return 0f

    // Length of the interval in days, from the replacement date to the expected next one.
    val totalDays = nextReplacementExpectedAt.toEpochDay() - replacedAt.toEpochDay()

    // Days elapsed since the replacement, counted from the device's current date.
    val nowDays = LocalDate.now().toEpochDay() - replacedAt.toEpochDay()

    // Guards against division by zero when the due date equals the replacement date. For example,
    // replaced at day 0, due at day 100, now day 25 gives (100 − 25) / 100 = 0.75.
    val percentage = if (totalDays != 0L) {
        (totalDays - nowDays).toFloat() / totalDays
    } else {
        0f
    }

    // Clamps results outside 0..1. Continuing the example, now day 120 gives −0.2 and returns 1f,
    // as does the zero-length case that produced 0f above.
    return when {
        percentage < 0 -> 1f
        percentage > 1 -> 1f
        percentage == 0.0f -> 1f
        else -> percentage
    }
}

/**
 * Returns the positions that no replacement in the list uses, keeping enum declaration order; a
 * repeated position in the list changes nothing.
 */
private fun List<WiperReplacement>.available(): List<WiperReplacement.Position> {
    val positions = WiperReplacement.Position.values().toList()
    val replacements = map { it.position }

    // A linear search per position, which is fine because the list and the enum are both small.
    return positions.filter { !replacements.contains(it) }
}

/*
 * Renders the header card at the top of the battery page from the view model's state. It shows a
 * loading card while loading, and otherwise one of several cards chosen from the replacement and
 * resting-voltage results. The public entry point switches on the state type and passes the reload
 * callback down; only the network-error card's retry button uses it. The showing branch checks for
 * errors first, then whether both values are present, then which one is missing, so an error in
 * either result hides any data that did load. Cards that carry a title share one layout: a battery
 * icon, a fixed line of text and the title below.
 */
package com.jalrirel.android.batterypage.internal.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.batterypage.R
import com.jalrirel.android.batterypage.internal.BatteryViewModel
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.wearitems.models.HealthColor
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun BatteryWearItemPageHeader(
    state: BatteryViewModel.State,
    reloadBatteryData: () -> Unit,
) {
    // Only the Showing branch needs the reload callback, because only its error card offers a
    // retry.
    when (state) {
        is BatteryViewModel.State.Loading -> LoadingStateView()
        is BatteryViewModel.State.Showing -> ShowingStateView(state, reloadBatteryData)
    }
}

@Composable
private fun LoadingStateView(
) {
    LoadingCard()
}

@Composable
private fun BatteryImage() {
    // The content description is null, so accessibility services skip the icon and rely on the
    // text beside it.
    Image(
        modifier = Modifier.size(50.dp),
        painter = painterResource(id = R.drawable.battery_header_icon),
        contentDescription = null,
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun HeaderView(
    title: String,
    titleColor: Color = Color.Unspecified,
) {
    // Every outcome other than the error and no-battery cards goes through this layout. Only the
    // large bold title and its color change between cases, while the row above always shows the
    // same replacement message.
    GenericCard(
        content = {
            Column(
                modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 30.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BatteryImage()
                    Spacer(modifier = Modifier.width(Dimensions.LARGE_PADDING))
                    Text(
                        text = stringResource(id = R.string.your_battery_needs_to_be_replaced),
                        fontSize = 22.sp
                    )
                }
                // titleColor defaults to Unspecified, which lets Text fall back to its style's
                // color, so only the overdue cases tint the title.
                Text(
                    text = title,
                    color = titleColor,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}

@Composable
private fun ShowingStateView(
    state: BatteryViewModel.State.Showing,
    reloadBatteryData: () -> Unit,
) {
    // Both values are read before the error check. A null here is treated as that result being
    // absent, which leads to the missing-data or no-battery cards below.
    val batteryReplacement = state.replacement.valueIfSuccessful
    val restingVoltage = state.restingVoltage.valueIfSuccessful

    // Errors are checked first, so an error on either result shows the retry card even if the
    // other result loaded.
    if (
        state.replacement.didError ||
        state.restingVoltage.didError
    ) {
        NetworkErrorView(reloadBatteryData)
    } else if (
        batteryReplacement != null &&
        restingVoltage != null
    ) {
        // A RED health color shows "immediately" without looking at the expected date.
        if (batteryReplacement.healthColor == HealthColor.RED) {
            HeaderView(stringResource(id = R.string.immediately), Color(0xFFFF0033))
        } else {
            // LocalDate.now() takes today's date from the system clock in the device's default
            // time zone.
            val current = LocalDate.now()
            val replacementDate = batteryReplacement.nextReplacementExpectedAt

            // Comparing epoch days counts today as overdue. If the expected date is today or
            // earlier, the header says "immediately", and only a date at least one day ahead is
            // printed.
            if (current.toEpochDay() >= replacementDate.toEpochDay()) {
                HeaderView(stringResource(id = R.string.immediately), Color(0xFFFF0033))
            } else {
                // The pattern gives the full month name in the default locale, the day without
                // zero padding and a four-digit year.
                val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
                HeaderView(batteryReplacement.nextReplacementExpectedAt.format(formatter))
            }
        }
    } else {
        // Reached when neither result errored but at least one is null. The header names whichever
        // value is missing, and a present replacement is checked first.
        if (batteryReplacement != null) {
            HeaderView(stringResource(id = R.string.missing_resting_voltage))
        }
        else if (restingVoltage != null) {
            HeaderView(stringResource(id = R.string.missing_replacement))
        } else {
            // Both values null without any error means no battery is recorded, so the card asks
            // the user to add one.
            NoBatteryView()
        }
    }
}

@Composable
private fun NetworkErrorView(
    reloadBatteryData: () -> Unit,
) {
    GenericCard(
        content = {
            Column(
                modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(id = R.string.wiper_network_error),
                    color = Color(0xFFFF0033),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                // The button only invokes the callback; reloading and publishing a new state are
                // left to the caller.
                GenericButton(
                    text = stringResource(id = R.string.retry),
                    onClick = { reloadBatteryData() },
                    style = ButtonStyle.Destructive
                )
            }
        }
    )
}

@Composable
private fun NoBatteryView() {
    GenericCard(
        content = {
            Column(
                modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // trimIndent strips the shared indentation and the blank first and last lines,
                // leaving two sentences split by a newline.
                Text(
                    text = """
                        Your battery cannot be assessed as there is no battery added.
                        Add a battery below to get started.
                    """.trimIndent(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

        }
    )
}

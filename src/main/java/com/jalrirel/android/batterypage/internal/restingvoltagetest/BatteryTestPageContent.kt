/*
 * Draws the body of a battery resting-voltage test page, choosing what to show from the view
 * model's current State. Waiting for the sensor shows an engine picture with an instruction,
 * scanning shows a spinner, a finished test shows a health icon, the voltage and an explanation,
 * and an error shows a message. The main graphic in the first three states is sized from the
 * screen's smallest width, so the page keeps the same proportions as states change. The error
 * branch gets its text from the extension at the bottom, which maps each error type to a string
 * resource.
 */
package com.jalrirel.android.batterypage.internal.restingvoltagetest

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.batterypage.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.wearitems.models.HealthColor

/**
 * All content and state logic for the Battery quick test page but the button
 */
@Composable
private fun AnimatedContentScope.BatteryTestPageContent(
    state: RestingVoltageViewModel.State
) {

    // smallestScreenWidthDp is the shorter screen side in dp, so it does not change on rotation.
    // Each graphic below takes two fifths of it; for example, 360 gives a 144 dp image, spinner or
    // icon.
    val smallestWidth = LocalConfiguration
        .current.smallestScreenWidthDp.toFloat()

    Column(
        modifier = Modifier
            .padding(Dimensions.LARGE_PADDING)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (state) {

            // The image has no content description, so screen readers skip it; the text under it
            // carries the instruction.
            RestingVoltageViewModel.State.AwaitingSensorResolve -> {
                Image(
                    painter = painterResource(R.drawable.engine_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size((smallestWidth * 2 / 5).dp),
                )

                Text(
                    text = stringResource(R.string.make_sure_your_engine_is_off),
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            }


            // This state adds a spacer above the spinner, which the waiting state does not have,
            // to push the indicator down from the top padding.
            RestingVoltageViewModel.State.ScanningVehicle -> {
                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                // The indeterminate spinner has a thick 15 dp rounded stroke, and its track uses
                // the background colour so only the moving arc is seen.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size((smallestWidth * 2 / 5).dp),
                    strokeWidth = 15.dp,
                    trackColor = MaterialTheme.colorScheme.background,
                    strokeCap = StrokeCap.Round
                )

                Spacer(modifier = Modifier.height(Dimensions.MEDIUM_PADDING))

                Text(
                    text = stringResource(R.string.testing_battery),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            }

            is RestingVoltageViewModel.State.TestComplete -> {
                // YELLOW and RED share the Warning icon and differ only by the tint chosen below.
                // Because this when is used as a value, the compiler rejects it if HealthColor
                // gains a value it does not cover.
                val iconPainter = when (state.restingVoltage.healthColor) {
                    HealthColor.GREEN -> Icons.Default.CheckCircle
                    HealthColor.YELLOW -> Icons.Default.Warning
                    HealthColor.RED -> Icons.Default.Warning
                }

                val iconColor = when (state.restingVoltage.healthColor) {
                    HealthColor.GREEN -> Color(0xFF25AE4E)
                    HealthColor.YELLOW -> Color(0xFFFFCC00)
                    HealthColor.RED -> Color(0xFFFF0033)
                }

                Icon(
                    imageVector = iconPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .size((smallestWidth * 2 / 5).dp),
                    tint = iconColor
                )

                Spacer(modifier = Modifier.height(Dimensions.MEDIUM_PADDING))
                Text(
                    text = stringResource(R.string.resting_voltage_test_complete),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                Text(
                    fontSize = 22.sp,
                    text = buildAnnotatedString {
                        // Builds one line where the label stays plain and only the number and its
                        // unit are bold.
                        append(stringResource(R.string.your_result))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            // "%.1f" rounds to one decimal, so 12.64 shows as "12.6V".
                            // String.format uses the default locale, so some locales print a
                            // comma, as in "12,6V".
                            append(String.format("%.1f", state.restingVoltage.voltage))
                            append("V")
                        }
                    },
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))


                // The explanation follows the same colour as the icon, so the three result texts
                // stay in step with the icon and tint above.
                val text = when (state.restingVoltage.healthColor) {
                    HealthColor.GREEN -> stringResource(R.string.good_battery_explanation)
                    HealthColor.YELLOW -> stringResource(R.string.warning_battery_explanation)
                    HealthColor.RED -> stringResource(R.string.bad_battery_explanation)
                }

                Text(
                    text = text,
                    textAlign = TextAlign.Center
                )
            }

            is RestingVoltageViewModel.State.TestError -> {
                // Errors show only the message, with no icon or spacing, so this state is shorter
                // than the others.
                Text(
                    text = stringResource(state.errorType.getMessageResourceId()),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/** The message that tells the user what stopped the test. */
internal fun RestingVoltageViewModel.State.TestError.ErrorType.getMessageResourceId(): Int = when (this) {
    // The when covers each error type, and as an expression it stops compiling if a new ErrorType
    // is added without a message.
    RestingVoltageViewModel.State.TestError.ErrorType.MISSING_PERMISSIONS -> R.string.no_permission
    RestingVoltageViewModel.State.TestError.ErrorType.BLUETOOTH_DISABLED -> R.string.sensor_bluetooth_disabled
    RestingVoltageViewModel.State.TestError.ErrorType.SENSOR_NOT_FOUND -> R.string.resting_voltage_error_message_not_found
    RestingVoltageViewModel.State.TestError.ErrorType.NETWORK_ISSUE -> R.string.resting_voltage_error_message_network
    RestingVoltageViewModel.State.TestError.ErrorType.PROBLEM_COMMUNICATING -> R.string.wear_items_battery_error_resting_voltage_test
}

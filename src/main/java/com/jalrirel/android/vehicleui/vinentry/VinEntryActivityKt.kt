/*
 * Prebuilt composable lambdas for the VIN entry screen: a "can't find your vehicle" title and
 * tips, validation and error texts, a camera icon, an animated success check, and a scan-result
 * row. Each is a top-level value, so every lambda is created once and the same instance can be
 * passed as slot content on each composition. Strings resolve from resources only when a lambda is
 * composed, so they follow the current locale.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CameraAlt
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.NumberedList
import com.jalrirel.android.vehicleui.R
import spacing.VerticalSpacer

private val cantFindVehicleTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.can_t_find_your_vehicle))
}

/**
 * Lays out the numbered tips first, then a spacer, then a centred grey note beneath them.
 */
private val cantFindVehicleDetails: @Composable () -> Unit = {
    Column {
        NumberedList(
            listOf(
                stringResource(R.string.cant_find_your_vehicle_tip_1),
                stringResource(R.string.cant_find_your_vehicle_tip_2),
            ),
        )
        // Separates the tip list from the note so the two blocks don't run together.
        Dimensions.VerticalSpacer(Modifier)
        Text(
            text = stringResource(R.string.cant_find_your_vehicle_note),
            color = Color(0xFF98989D),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Renders nothing; it fills a slot that needs a composable when no content is shown there.
 */
private val emptyContent: @Composable () -> Unit = {}

private val requiredValueMissingText: @Composable () -> Unit = {
    Text(stringResource(R.string.vin_details_required_value_missing))
}

private val invalidVinText: @Composable () -> Unit = { Text(stringResource(R.string.invalid_vin)) }

private val invalidVinDialogText: @Composable () -> Unit = {
    Text(stringResource(R.string.invalid_vin_dialog))
}

private val errorTitleText: @Composable () -> Unit = { Text(stringResource(R.string.error_title)) }

/**
 * The tint follows the theme's onBackground colour, so the icon adapts to light and dark schemes;
 * a null description marks it as decorative.
 */
private val cameraIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.CameraAlt,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * The AnimatedVisibilityScope receiver lets this be passed directly as AnimatedVisibility content;
 * it draws a fixed 30dp green check.
 */
private val animatedIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        imageVector = Icons.Rounded.CheckCircle,
        contentDescription = null,
        modifier = Modifier.size(30.dp),
        tint = Color(0xFF25AE4E),
    )
}

/**
 * The ColumnScope receiver means this must be composed inside a Column, for example as card
 * content.
 */
private val scanResultCard: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.password_icon),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(start = Dimensions.SMALL_PADDING, end = Dimensions.STANDARD_PADDING)
                    .size(45.dp),
        )
        // weight(1f) gives the text whatever row width remains after the 45dp image and its
        // padding, so long text wraps instead of pushing the image out.
        Text(
            text =
                buildAnnotatedString {
                    // Produces the label followed by the success word, and only that word is
                    // styled green.
                    append(stringResource(R.string.vin_scan_result))
                    withStyle(style = SpanStyle(color = Color(0xFF25AE4E), fontWeight = FontWeight.Normal)) {
                        append(stringResource(R.string.success))
                    }
                },
            modifier = Modifier.weight(1f),
            fontSize = 18.sp,
        )
    }
}

/**
 * Like emptyContent, this draws nothing when composed.
 */
private val emptyLambda: @Composable () -> Unit = {}

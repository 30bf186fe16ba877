/*
 * Builds the dark header row for the buyer's guide, with a car icon next to a column that shows
 * the selected vehicle's title above its mileage. The title and mileage composables each get
 * shared objects from the Kodein DI container. Each collects the selected vehicle keys from
 * SelectedVehicleStore and the state of VehiclePickerViewModel, and finds the selected vehicle by
 * matching vehicleId. Once mileage has loaded, and the matched vehicle is not generic and has a
 * known year, getMileageCategory rates the mileage per year of age. InlineIconWithText then shows
 * that rating as a coloured caption with a trend icon drawn inside the text.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.TrendingDown
import androidx.compose.material.icons.automirrored.rounded.TrendingUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.componentlibrary.alertGreen
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.fixdBlack
import com.jalrirel.android.componentlibrary.FixdYellow
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.vehicle.displayName
import com.jalrirel.android.viewmodels.MileageViewModel
import java.time.Instant
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun BuyersGuideHeader() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(color = Color.fixdBlack)
            .fillMaxWidth()
            .padding(horizontal = Dimensions.STANDARD_PADDING, vertical = Dimensions.SMALL_PADDING)
    ) {
        // The car graphic is decorative, so contentDescription is null and accessibility services
        // skip it.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_car_side),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // The title is placed before the mileage, so it always sits on the line above it.
            BuyersGuideHeaderVehicleTitle()
            BuyersGuideHeaderMileage()
        }
    }
}

@Composable
private fun BuyersGuideHeaderMileage() {
    val di = localDI()
    val mileageFormatter: MileageFormatter by di.instance()
    val viewmodel: MileageViewModel by di.instance()
    val selectedVehicleStore: SelectedVehicleStore by di.instance()
    val vehiclePickerViewModel: VehiclePickerViewModel by di.instance()

    // The keys can be null when no vehicle is selected, so every comparison below reads vehicleId
    // through a safe call.
    val selectedKeys by selectedVehicleStore.keysFlow.collectAsState()
    val vehiclePickerState by vehiclePickerViewModel.state.collectAsState()

    // The lambda branches on animState, the value handed to AnimatedState, and does not read the
    // flow again.
    AnimatedState(viewmodel.state.collectAsState().value) { animState ->
        Column {
            when (animState) {
                MileageViewModel.State.LoadingMileage -> Text(
                    stringResource(R.string.loading_mileage),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                // No text is drawn for this state, and no rating caption follows it, so the column
                // can be empty.
                MileageViewModel.State.NoVehicle -> {
                    /* Maybe display something? */
                }
                is MileageViewModel.State.MileageLoaded -> Text(
                    mileageFormatter.format(
                        animState.mileageValue,
                        MileageFormatter.Unit.MILES,
                        MileageFormatter.Format.FORMAL
                    ),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                is MileageViewModel.State.MileageCouldNotBeLoaded -> {
                    // This when is used as a value over the two Reason constants, so it must be
                    // exhaustive, and any new Reason has to get a string here before the code
                    // compiles.
                    val message = when (animState.reason) {
                        MileageViewModel.State.MileageCouldNotBeLoaded.Reason.NO_MILEAGE_AVAILABLE -> {
                            stringResource(R.string.no_mileage_available)
                        }
                        MileageViewModel.State.MileageCouldNotBeLoaded.Reason.NETWORK_ERROR -> {
                            stringResource(R.string.error_loading_mileage)
                        }
                    }
                    Text(
                        message,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // The rating caption needs a loaded mileage value, so none of the other mileage states
            // shows it.
            if (animState is MileageViewModel.State.MileageLoaded) {
                AnimatedState(vehiclePickerState) { animVehiclePickerState ->
                    if (animVehiclePickerState is VehiclePickerViewModel.State.VehicleSelectionList) {
                        // A vehicle matches only when its vehicleId equals the id in the selected
                        // keys, and when there are no keys it is compared against null.
                        val selectedVehicle = animVehiclePickerState.vehicles.firstOrNull { vehicle ->
                            vehicle.vehicleId == selectedKeys?.vehicleId
                        }
                        // Generic vehicles and vehicles with no year get no caption, because the
                        // rating needs a real model year to work out the age.
                        if (selectedVehicle != null && !selectedVehicle.isGenericVehicle) {
                            val vehicleYear = selectedVehicle.year
                            if (vehicleYear != null) {
                                // The current year comes from Instant.now() through the
                                // toLocalDateTime extension and is worked out again on each
                                // recomposition.
                                val mileageCategory = getMileageCategory(
                                    vehicleYear,
                                    Instant.now().toLocalDateTime().year,
                                    animState.mileageValue
                                )
                                InlineIconWithText(mileageCategory)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun BuyersGuideHeaderVehicleTitle() {
    val di = localDI()
    val selectedVehicleStore: SelectedVehicleStore by di.instance()
    val vehiclePickerViewModel: VehiclePickerViewModel by di.instance()

    val selectedKeys by selectedVehicleStore.keysFlow.collectAsState()

    AnimatedState(vehiclePickerViewModel.state.collectAsState().value) { animState ->
        val title = when (animState) {
            VehiclePickerViewModel.State.ErrorLoadingVehicleList -> {
                // When the vehicle list fails to load, the VIN stored in the selected keys still
                // gives a usable title, and the error text is shown only if there are no keys.
                selectedKeys?.vin ?: stringResource(R.string.error_loading_vehicle_name)
            }
            VehiclePickerViewModel.State.LoadingVehicleList -> {
                stringResource(R.string.loading_vehicle_name)
            }
            is VehiclePickerViewModel.State.VehicleSelectionList -> {
                val selectedVehicle =
                    animState.vehicles.firstOrNull { vehicle -> vehicle.vehicleId == selectedKeys?.vehicleId }
                // The title falls back in order: the matched vehicle's display name, then the
                // stored VIN, then the error string. For example, a selected id that is missing
                // from the list still shows the VIN.
                selectedVehicle?.displayName()
                    ?: selectedKeys?.vin
                    ?: stringResource(R.string.error_loading_vehicle_name)
            }
        }
        Text(
            text = title,
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun InlineIconWithText(mileageRating: MileageRating) {
    // Icon size in pixels for the current screen density
    val iconSize = with(LocalDensity.current) { 25.dp.toPx() }

    // One colour is used for both the icon tint and the caption text, green for LOW and yellow for
    // HIGH.
    val color = when (mileageRating) {
        MileageRating.LOW -> Color.alertGreen
        MileageRating.HIGH -> Color.FixdYellow
    }

    val mileageCaptionText = buildAnnotatedString {
        withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
            // The "iconId" key has to match the key in the inlineContent map below, or the icon is
            // not drawn; "[icon]" is the alternate text kept in the string for that slot.
            appendInlineContent("iconId", "[icon]")
            append(" ")
            append(
                when (mileageRating) {
                    MileageRating.LOW -> {
                        stringResource(R.string.lower_than_average_mileage)
                    }
                    MileageRating.HIGH -> {
                        stringResource(R.string.higher_than_average_mileage)
                    }
                }
            )
        }
    }

    // The placeholder reserves a 25 by 25 sp box in the text line, centred vertically, and the
    // icon composable is drawn into that box.
    val inlineContent = mapOf(
        "iconId" to InlineTextContent(
            placeholder = Placeholder(25.sp, 25.sp, PlaceholderVerticalAlign.Center),
            children = {
                val icon = when (mileageRating) {
                    // A downward trend stands for low mileage and an upward trend for high
                    // mileage, matching the caption text chosen above.
                    MileageRating.LOW -> Icons.AutoMirrored.Rounded.TrendingDown
                    MileageRating.HIGH -> Icons.AutoMirrored.Rounded.TrendingUp
                }
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize.dp),
                    tint = color
                )
            }
        )
    )
    Text(
        text = mileageCaptionText,
        color = color,
        fontWeight = FontWeight.Bold,
        inlineContent = inlineContent
    )
}

/**
 * Rates a vehicle by its average miles per year of age against a fixed 10,000. For example, a
 * vehicle six years old with 70,000 miles averages about 11,667 a year, which gives HIGH.
 */
fun getMileageCategory(vehicleYear: Int, currentYear: Int, totalMiles: Int): MileageRating {
    // The age is held to at least 1, so a current-year model, or a model year ahead of the current
    // year, divides by 1 and not by zero or a negative number. For example, next year's model with
    // 12,000 miles gives 12,000 per year, which rates HIGH.
    val age = if (currentYear - vehicleYear < 1) {
        1
    } else {
        currentYear - vehicleYear
    }
    val averageMileagePerYear: Double = 10_000.0

    // Converting to Double keeps the fraction that integer division would drop. The test is
    // strictly greater than, so exactly 60,000 miles over six years (10,000 a year) rates LOW.
    return if (totalMiles.toDouble() / age > averageMileagePerYear) {
        MileageRating.HIGH
    } else {
        MileageRating.LOW
    }
}

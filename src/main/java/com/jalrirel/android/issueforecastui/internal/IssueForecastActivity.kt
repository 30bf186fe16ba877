package com.jalrirel.android.issueforecastui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName

/**
 * Shows the vehicle's name, followed by its formatted mileage when known, between two dividers.
 */
@Composable
internal fun VehicleNameBanner(
    vehicle: Vehicle,
    milesDriven: Int?,
    formatMileage: (Int) -> String,
) {
    // Formatting runs only when mileage is known. A null mileage leaves the banner with just the
    // vehicle name.
    val milesDrivenString = milesDriven?.let { formatMileage(it) }
    // The dividers above and below set the banner off from the content around it.
    GenericHorizontalDivider()
    Box(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .fillMaxWidth()
    ) {
        Text(
            text = buildString {
                append(vehicle.displayName())
                // With name "Civic" and a formatter returning "12,000 mi", the text reads "Civic:
                // 12,000 mi".
                milesDrivenString?.let { append(": $it") }
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.SMALL_PADDING),
            textAlign = TextAlign.Center,
        )
    }
    GenericHorizontalDivider()
}

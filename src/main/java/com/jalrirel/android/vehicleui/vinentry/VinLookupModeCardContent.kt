/*
 * Renders the VIN locator card body as a padded, vertically centred row. The VIN locator diagram
 * sits on the left and a centred description sits on the right. The description text is chosen by
 * the lookup mode given at construction, and the caller's ColumnScope is passed in.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.vehicleui.R

internal class VinLookupModeCardContent(
    private val vinLookupMode: VINLookupMode,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        Row(
            modifier = Modifier.padding(Dimensions.LARGE_PADDING),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weights 1f and 2f split the row's width left after the spacer, giving the image
            // one third and the text two thirds.
            Image(
                painter = painterResource(id = R.drawable.vinlocator),
                contentDescription = "Vin Locator Diagram",
                modifier = Modifier.weight(1f),
            )
            // A LARGE_PADDING gap separates the diagram from the text, matching the row's outer
            // padding.
            Spacer(Modifier.width(Dimensions.LARGE_PADDING))
            // The when has no else branch, so it compiles only while these three cases cover every
            // VINLookupMode value; a new mode needs its own description string here.
            Text(
                text = when (vinLookupMode) {
                    VINLookupMode.UNKNOWN_VEHICLE_DETECTED -> stringResource(R.string.vin_loc_unknown_vehicle_description)
                    VINLookupMode.VEHICLE_MENU_EDIT -> stringResource(R.string.vin_loc_edit_vehicle_description)
                    VINLookupMode.VEHICLE_MENU_NEW -> stringResource(R.string.vin_loc_new_vehicle_description)
                },
                modifier = Modifier.weight(2f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        }
    }
}

/*
 * Builds the trailing area of an attribute card as a vertically centred row: a check icon, a
 * standard-width spacer, then a chevron. The check shows only once an attribute is selected.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.vindetailsapi.VehicleAttribute

internal class VehicleAttributeRowContent(
    private val vehicleAttribute: VehicleAttribute?,
) {
    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The check animates in or out as the attribute switches between null and set; its
            // null content description keeps it from being announced on its own.
            AnimatedVisibility(vehicleAttribute != null) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                )
            }
            // The spacer stays while the check is hidden, so the chevron keeps a fixed gap after
            // the collapsed icon.
            Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
            TrailingChevron()
        }
    }
}

/*
 * Draws a full-width list card for one vehicle attribute, titled by the caller and subtitled with
 * the attribute's name. When no attribute is set, the subtitle is a tap-to-select prompt instead.
 * Its trailing area is a VehicleAttributeRowContent built from the same attribute, and a tap calls
 * onClick.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.vehicleui.R
import com.jalrirel.android.vindetailsapi.VehicleAttribute

internal class VehicleAttributeCardContent(
    private val title: String,
    private val vehicleAttribute: VehicleAttribute?,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        visible: Boolean,
    ) {
        // A hidden card emits nothing, so it takes no space in the list.
        if (!visible) {
            return
        }
        // Example: with vehicleAttribute null, the subtitle is the tap_to_select string and the
        // row shows no check mark. Once an attribute is chosen, its name replaces the prompt and
        // the check appears.
        GenericListItem(
            info = GenericListCardTileInfo(
                title = title,
                subtitle = vehicleAttribute?.name ?: stringResource(R.string.tap_to_select),
                leadingContent = {},
                onClick = onClick,
                content = {
                    VehicleAttributeRowContent(
                        vehicleAttribute = vehicleAttribute,
                    )()
                },
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/*
 * Draws a neutral-style, bold button labelled with the can't-find-vehicle string, wrapped in
 * LARGE_PADDING, whose click goes straight to the callback given at construction; the caller's
 * visible flag decides whether anything is drawn at all.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.vehicleui.R

internal class CantFindVehicleButtonContent(
    private val cantFindVehicleTapped: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        visible: Boolean,
    ) {
        // With visible false this composable emits nothing, so the button takes no space in the
        // layout rather than being hidden in place.
        if (!visible) {
            return
        }
        // onClick is the stored lambda itself, so each tap calls cantFindVehicleTapped once, with
        // no dismissal step.
        GenericButton(
            modifier = Modifier.padding(Dimensions.LARGE_PADDING),
            text = stringResource(R.string.i_can_t_find_my_vehicle),
            onClick = cantFindVehicleTapped,
            style = ButtonStyle.Neutral,
            horizontalPadding = 0.dp,
            fontWeight = FontWeight.Bold,
        )
    }
}

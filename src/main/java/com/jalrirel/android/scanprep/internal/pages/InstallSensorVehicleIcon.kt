/*
 * Draws the vehicle drawable as a decorative 40dp image. Unlike GettingStartedVehicleIcon, it uses
 * Image with no tint, so the resource keeps its own colours and is scaled with Image's default
 * Fit.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.scanprep.R

@Composable
internal fun InstallSensorVehicleIcon() {
    Image(
        painter = painterResource(R.drawable.vehicle_icon),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
    )
}

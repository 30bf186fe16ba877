/*
 * Shows the vehicle vector resource as a decorative 40dp icon in a fixed green.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.scanprep.R

@Composable
internal fun GettingStartedVehicleIcon() {
    // Icon applies the tint over the vector, so the resource's own colours are replaced by this
    // green; the null contentDescription keeps it out of accessibility.
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.vehicle_icon),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        tint = Color(0xFF25AE4E),
    )
}

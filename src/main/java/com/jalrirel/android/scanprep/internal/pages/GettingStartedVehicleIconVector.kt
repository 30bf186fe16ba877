package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DirectionsCar

@Composable
internal fun GettingStartedVehicleIconVector() {
    // Same size and tint as GettingStartedVehicleIcon, but the vector comes from Icons.Rounded.DirectionsCar rather
    // than a resource.
    Icon(
        imageVector = Icons.Rounded.DirectionsCar,
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        tint = Color(0xFF25AE4E),
    )
}

/*
 * Draws the sensor outline drawable as a decorative 40dp image, with the same drawable, size and
 * scale as GettingStartedSensorIcon.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.scanprep.R

@Composable
internal fun InstallSensorIcon() {
    // FixedScale(1.2f) draws the drawable at 1.2 times its intrinsic size rather than fitting it
    // to the 40dp box.
    Image(
        painter = painterResource(R.drawable.fixd_sensor_outline),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        contentScale = FixedScale(1.2f),
    )
}

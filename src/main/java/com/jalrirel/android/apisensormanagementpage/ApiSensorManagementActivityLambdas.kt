/*
 * Provides Compose text labels for the sensor management page: a message shown when there are no
 * sensors and an "EDIT" label. Both use an 18 sp font.
 */
package com.jalrirel.android.apisensormanagementpage

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions

@Composable
fun NoSensorsAvailableLabel() {
    // The text is centred and padded on all sides with the large padding, so the message sits
    // apart from the surrounding layout.
    Text(
        text = stringResource(id = R.string.no_sensors_available),
        fontSize = 18.sp,
        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
        textAlign = TextAlign.Center
    )
}

@Composable
fun EditLabel() {
    // There is no modifier, so the caller decides where the label goes and how large it is.
    Text(
        text = "EDIT",
        fontSize = 18.sp,
        color = Color(0xFF25AE4E),
        fontWeight = FontWeight.Bold
    )
}

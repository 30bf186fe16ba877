/*
 * Renders a loading indicator: a full-width column that centres its children horizontally, with a
 * spacer above a circular progress spinner.
 */
package com.jalrirel.android.mileage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jalrirel.android.componentlibrary.Dimensions

internal val MileageUpdateContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Pushes the spinner down by the standard padding so it does not sit flush against the
        // content above it.
        Spacer(
            modifier = Modifier.height(
                Dimensions.STANDARD_PADDING
            )
        )
        // The alpha byte is FF, so the spinner is fully opaque.
        CircularProgressIndicator(color = Color(0xFF25AE4E))
    }
}

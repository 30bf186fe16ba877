/*
 * Shows a full-width strip with a solid grey background and small white centred text, read from a
 * string resource, saying the feature is experimental. The Box paints the background, and the Text
 * inside it carries the styling and padding.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.repairtools.R

@Composable
fun ExperimentalBanner() {
    Box(
        modifier = Modifier
            .background(color = Color(0xFF879299), shape = RectangleShape)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
        content = {
            Text(
                text = stringResource(R.string.this_feature_is_experimental_please_call_to_verify),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.SMALL_PADDING),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    )
}

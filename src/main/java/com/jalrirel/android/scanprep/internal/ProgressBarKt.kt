/*
 * Draws a step indicator for the scan-prep flow: a flat green bar filled to current/total, with a
 * "current/total" label beside it.
 */
@file:JvmName("ProgressBarKt")

package com.jalrirel.android.scanprep.internal

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import com.jalrirel.android.componentlibrary.Dimensions

@Composable
internal fun ProgressBar(current: Int, total: Int = 5) = Row(
    modifier = Modifier
        .padding(bottom = Dimensions.STANDARD_PADDING),
    verticalAlignment = Alignment.CenterVertically
) {
    // weight(1f) lets the bar take the row's remaining width after the spacer and label.
    LinearProgressIndicator(
        modifier = Modifier
            .clip(RoundedCornerShape(5))
            .fillMaxWidth()
            .height(Dimensions.STANDARD_PADDING)
            .weight(1f),
        progress = { current.toFloat() / total },
        trackColor = Color(0xFF25AE4E).copy(alpha = 0.3f),
        color = Color(0xFF25AE4E),
        strokeCap = StrokeCap.Butt,
        gapSize = 0.dp,
        drawStopIndicator = {}
    )
    Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING))
    // Shows, for example, "2/5".
    Text(text = "$current/$total")
}

/*
 * Shows a full-width card, inset by the standard horizontal padding, that holds one fixed line of
 * text about a slow response. It takes no parameters and keeps no state, so the caller decides
 * when it appears.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.repairtools.R

@Composable
fun SlowResponseMessage() {
    // RoundedCornerShape with an Int takes a percent, so each corner radius is 16 percent of the
    // card's shorter side and grows with its height.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimensions.STANDARD_PADDING),
        shape = RoundedCornerShape(16),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF879299)),
    ) {
        Text(
            text = stringResource(R.string.slow_response_message_line),
            fontSize = 16.sp,
        )
    }
}

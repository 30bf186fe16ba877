/*
 * Shows the fixd_bluetooth_obd_adapter string as centred, bold, 22 sp text. Its colour is fixed to
 * white rather than taken from the theme, so whatever sits behind it must contrast with white.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R

@Composable
fun TapToScanCardText() {
    Text(
        text = stringResource(R.string.fixd_bluetooth_obd_adapter),
        color = Color.White,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

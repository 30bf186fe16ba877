package com.jalrirel.android.emissionsprecheck.internal.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalrirel.android.emissionsprecheck.R

/** The hint drawn over the header's animation while the pre-check waits for a tap. */
@Composable
internal fun ClickToScanText() {
    Text(stringResource(R.string.emissions_precheck_tap_to_scan), fontSize = 20.sp, fontWeight = FontWeight.Bold)
}

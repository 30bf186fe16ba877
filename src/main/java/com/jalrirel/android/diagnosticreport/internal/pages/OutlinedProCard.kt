package com.jalrirel.android.diagnosticreport.internal.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.diagnosticreport.R

/** Inside the outlined card that a hard fix shows users who are not Pro: this repair is one for a professional. */
@Composable
internal fun OutlinedProCard() {
    Text(
        stringResource(R.string.cfc_pro_repair_recommended),
        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

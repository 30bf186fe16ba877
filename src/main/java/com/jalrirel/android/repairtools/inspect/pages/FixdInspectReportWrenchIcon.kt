package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.alertGreen
import com.jalrirel.android.repairtools.R

/** Wrench icon, tinted alert green. */
internal val fixdInspectReportWrenchIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.size(40.dp),
        painter = painterResource(R.drawable.wrench_icon),
        contentDescription = null,
        tint = Color.alertGreen,
    )
}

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

/** Dash light library icon, tinted alert green like [fixdInspectLandingPageCostIcon]. */
internal val fixdInspectLandingPageDashIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.size(40.dp),
        painter = painterResource(R.drawable.icon_dash_light_library),
        contentDescription = null,
        tint = Color.alertGreen,
    )
}

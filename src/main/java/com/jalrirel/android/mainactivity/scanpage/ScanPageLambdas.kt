package com.jalrirel.android.mainactivity.scanpage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.Dimensions
import dimensions.DimensionSpacer

// Content shown inside the scan page's AnimatedVisibility.
internal val scanPageAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Dimensions.DimensionSpacer(Modifier)
}

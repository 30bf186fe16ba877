package com.jalrirel.android.mainactivity.scanpage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.Dimensions
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding

// Content shown inside the scan page's AnimatedVisibility.
internal val scanPageAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
}

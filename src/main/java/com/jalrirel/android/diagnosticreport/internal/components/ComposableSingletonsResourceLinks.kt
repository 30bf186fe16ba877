/*
 * Provides slot lambdas for resource-link rows. There are a 40 dp-wide console image, a 40 dp
 * square video icon tinted alertGreen, and two separate trailing-chevron values that render the
 * same way. Each is a top-level value created once and handed unchanged to callers.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SmartDisplay
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.componentlibrary.alertGreen
import com.jalrirel.android.diagnosticreport.R
import androidx.compose.ui.layout.ContentScale

internal val resourceLinksConsoleIconLambda: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.console_icon),
        null,
        Modifier.width(40.dp),
        contentScale = ContentScale.Fit
    )
}

internal val resourceLinksChevronLambda: @Composable () -> Unit = {
    TrailingChevron()
}

/**
 * This Icon comes from the material package rather than material3. Its fourth positional argument
 * is the tint, and size fixes both width and height, unlike the width-only images.
 */
internal val resourceLinksVideoIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.SmartDisplay,
        null,
        Modifier.size(40.dp),
        Color.alertGreen
    )
}

internal val resourceLinksSecondChevronLambda: @Composable () -> Unit = {
    TrailingChevron()
}

/*
 * Holds two composable slot lambdas as top-level values, so each is built once and the same
 * instance reaches callers on every composition: a 40 dp-wide icon image and a trailing chevron.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.diagnosticreport.R
import androidx.compose.ui.layout.ContentScale

/**
 * Only the width is fixed. ContentScale.Fit keeps the drawable's aspect ratio within it, and the
 * null description leaves it unannounced to accessibility services.
 */
internal val aiMechanicIconLambda: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ai_mechanic_icon),
        null,
        Modifier.width(40.dp),
        contentScale = ContentScale.Fit
    )
}

internal val aiMechanicChevronLambda: @Composable () -> Unit = {
    TrailingChevron()
}

/*
 * Holds three slot lambdas for an emissions result card. They are an image drawn at its intrinsic
 * size with no modifier or scaling, a trailing chevron, and an empty slot that draws nothing.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.diagnosticreport.R

internal val emissionsResultIconLambda: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.emissions_precheck),
        null
    )
}

internal val emissionsResultChevronLambda: @Composable () -> Unit = {
    TrailingChevron()
}

internal val emissionsResultEmptyLambda: @Composable () -> Unit = {}

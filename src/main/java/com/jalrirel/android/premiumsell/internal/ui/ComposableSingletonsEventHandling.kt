package com.jalrirel.android.premiumsell.internal.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.premiumsell.R

/**
 * Dialog lambdas kept as object fields, so every recomposition passes the same instances.
 */
internal object ComposableSingletonsEventHandling {
    // Label of the error dialog's confirm button
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }

    // Title of the error dialog
    val lambda2: @Composable () -> Unit = {
        Text(stringResource(R.string.error_title))
    }
}

/*
 * Renders ServerOverrideDialog with a remembered do-nothing back callback, so the lambda survives
 * recomposition.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object VinOverridePreview {
    @Composable
    operator fun invoke() {
        ServerOverrideDialog(onBackPressed = remember { {} })
    }
}

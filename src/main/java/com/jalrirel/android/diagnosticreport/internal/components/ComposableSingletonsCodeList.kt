/*
 * Keeps one trailing-chevron lambda as a top-level value, reused on every composition.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

internal val codeListChevronLambda: @Composable () -> Unit = {
    TrailingChevron()
}

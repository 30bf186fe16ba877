/*
 * Composes PostClearCelPage with every argument supplied locally, so no caller has to provide
 * state or handlers.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Renders the page with no-op callbacks and the clear button disabled.
internal val PostClearCelPageFunctions: @Composable () -> Unit = @Composable {
    // remember keeps each empty lambda as the same instance across recompositions, so
    // PostClearCelPage receives stable arguments instead of new lambdas on every pass.
    val onLearnMoreTap = remember { {} }
    val onEnableClick = remember { {} }
    val onRequestCompatibilityClick = remember { {} }
    val onDismiss = remember { {} }
    val onOrScanOnVehicle = remember { {} }
    val onReadCodesClick = remember { {} }
    val onClrButtonClick = remember { {} }
    // The arguments are positional, so their order must match PostClearCelPage's parameter list;
    // the literal false is the seventh of eight.
    PostClearCelPage(
        onLearnMoreTap,
        onEnableClick,
        onRequestCompatibilityClick,
        onDismiss,
        onOrScanOnVehicle,
        onReadCodesClick,
        false,
        onClrButtonClick
    )
}

package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

/**
 * Cached composable lambdas for the three static positions on the
 * inspect landing page.
 */
internal object FixdInspectLandingPageLambdas {
    /**
     * Each field holds the same top-level lambda instance, so every caller gets one stable
     * reference.
     */
    val cardContent: @Composable ColumnScope.() -> Unit =
        fixdInspectLandingPageCardContent
    val costIcon: @Composable () -> Unit =
        fixdInspectLandingPageCostIcon
    val dashIcon: @Composable () -> Unit =
        fixdInspectLandingPageDashIcon
}

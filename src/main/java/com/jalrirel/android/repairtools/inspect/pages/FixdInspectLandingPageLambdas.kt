package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.runtime.Composable
import r0.u_2

/**
 * Cached composable lambdas for the three static positions on the
 * inspect landing page.
 */
internal object FixdInspectLandingPageLambdas {
    /**
     * Each field holds the same top-level lambda instance, so every caller gets one stable
     * reference.
     */
    val cardContent: @Composable u_2.() -> Unit =
        fixdInspectLandingPageCardContent
    val costIcon: @Composable () -> Unit =
        fixdInspectLandingPageCostIcon
    val dashIcon: @Composable () -> Unit =
        fixdInspectLandingPageDashIcon
}

/*
 * Supplies the emissions results page as navigation destination content. It hands the page a back
 * handler and the pull event unwrapped from the pull state held since construction.
 */
package com.jalrirel.android.diagnosticreport

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalrirel.android.diagnosticreport.internal.pages.EmissionsResultsPage
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel
import androidx.navigation.NavBackStackEntry

/**
 * Shows emissions results from the loaded pull. pullState must be Loaded or composition throws.
 */
internal class EmissionsResultsRoute(
    private val activity: DiagnosticReportActivity,
    private val pullState: DiagnosticReportViewModel.PullState,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back clicks go through the activity's OnBackPressedDispatcher, so registered callbacks
        // handle them like a system back press; remembering on the activity keeps one lambda
        // across recompositions.
        val onBackClick = remember(activity) { { activity.onBackPressedDispatcher.onBackPressed() } }
        EmissionsResultsPage(
            onBackClick,
            (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
        )
    }
}

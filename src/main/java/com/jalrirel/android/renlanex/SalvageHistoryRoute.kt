/*
 * Shows the salvage section of a loaded vehicle report as a navigation destination. The report
 * comes from a view model resolved through Kodein; if the state is not an ActualReport the screen
 * pops its own entry, otherwise it logs a page view and renders SalvageHistoryPage with a callback
 * that goes back.
 */
package com.jalrirel.android.renlanex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.jalrirel.android.renlanex.internal.ui.SalvageHistoryPage
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import androidx.navigation.NavHostController
import org.kodein.di.compose.localDI
import org.kodein.di.instance

internal class SalvageHistoryRoute(
    private val navController: NavHostController
) {

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val di = localDI()
        val viewModel: RenlaNexViewModel by di.instance()
        val state by viewModel.state.collectAsState()

        val mixpanel: Mixpanel by di.instance()

        // Without a loaded report there is nothing to show, so leave the screen.
        val report = state as? RenlaNexViewModel.State.ActualReport ?: run {
            // Keyed on the entry, so the pop is launched once for this destination rather than on
            // every recomposition.
            LaunchedEffect(entry) {
                if (navController.currentBackStackEntry == entry) {
                    navController.popBackStack()
                }
            }
            return
        }

        // Keyed on Unit, so the event is sent when this branch first enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            mixpanel.trackViewedPage("salvage details")
        }
        SalvageHistoryPage(
            actualReportState = report,
            onDismiss = remember(navController) {{
                navController.popBackStack()
            }}
        )
    }
}

/*
 * Shows the owner history of a loaded vehicle report as a navigation destination, using a view
 * model resolved through Kodein. Without an ActualReport it pops its own back stack entry and
 * draws nothing; with one it logs a page view and passes the report to OwnerHistoryPage.
 */
package com.jalrirel.android.renlanex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.jalrirel.android.renlanex.internal.ui.OwnerHistoryPage
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import androidx.navigation.NavHostController
import org.kodein.di.compose.localDI
import org.kodein.di.instance

internal class OwnerHistoryRoute(
    private val navController: NavHostController
) {

   @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val di = localDI()
        val viewModel: RenlaNexViewModel by di.instance()
        // Collected as Compose state, so each state change recomposes this screen and re-runs the
        // report check below.
        val state by viewModel.state.collectAsState()

        val mixpanel: Mixpanel by di.instance()

        // Without a loaded report there is nothing to show, so leave the screen.
        val report = state as? RenlaNexViewModel.State.ActualReport ?: run {
            LaunchedEffect(entry) {
                if (navController.currentBackStackEntry == entry) {
                    navController.popBackStack()
                }
            }
            // Returning here skips both the page and the page-view event, so nothing is drawn or
            // logged while the report is missing.
            return
        }

        LaunchedEffect(Unit) {
            mixpanel.trackViewedPage("owner history")
        }
        OwnerHistoryPage(actualReportState = report, onDismiss = remember(navController) {{  
            navController.popBackStack()
        }})
    }

}

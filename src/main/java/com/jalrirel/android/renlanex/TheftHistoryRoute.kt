/*
 * Shows the theft section of a loaded vehicle report as a navigation destination. It resolves a
 * view model and Mixpanel through Kodein, leaves the screen when the state holds no ActualReport,
 * and otherwise logs a page view and renders TheftHistoryPage with the report.
 */
package com.jalrirel.android.renlanex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.jalrirel.android.renlanex.internal.ui.TheftHistoryPage
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import androidx.navigation.NavHostController
import org.kodein.di.compose.localDI
import org.kodein.di.instance

internal class TheftHistoryRoute(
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
            // Checks that this entry is still current before popping, so that if another screen is
            // already on top, that screen is not removed instead.
            LaunchedEffect(entry) {
                if (navController.currentBackStackEntry == entry) {
                    navController.popBackStack()
                }
            }
            return
        }

        LaunchedEffect(Unit) {
            mixpanel.trackViewedPage("theft details")
        }
        TheftHistoryPage(
            actualReportState = report,
            onDismiss = remember(navController) {{
                navController.popBackStack()
            }}
        )
    }
}

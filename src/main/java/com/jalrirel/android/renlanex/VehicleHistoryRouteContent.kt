package com.jalrirel.android.renlanex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.renlanex.internal.ui.CheckHistoryPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Vehicle History screen: "Check History" — shows each check record from the
 * vehicle history report, or leaves the screen when no report is loaded.
 */
internal fun vehicleHistoryRouteContent(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val kodein = localDI()
    val viewModel: RenlaNexViewModel by kodein.instance()
    val state by viewModel.state.collectAsState()
    val mixpanel: Mixpanel by kodein.instance()

    val actualReportState = state as? RenlaNexViewModel.State.ActualReport
    if (actualReportState == null) {
        // Runs once each time this branch enters composition, not on every recomposition, and
        // pops only while this screen is still on top (not during its exit animation).
        LaunchedEffect(entry) {
            if (navController.currentBackStackEntry == entry) navController.popBackStack()
        }
    } else {
        // Keyed on Unit, so the event is logged once each time this branch enters composition, not
        // on every recomposition caused by state changes.
        LaunchedEffect(Unit) { mixpanel.logVehicleHistoryOpened() }

        CheckHistoryPage(
            actualReportState = actualReportState,
            onDismiss = { navController.popBackStack() }
        )
    }
}

/*
 * Shows the jsi history page for the report in the shared RenlaNex view model, fetched together
 * with Mixpanel from the Kodein container in scope. While no report exists the route draws nothing
 * and tries to leave; once one exists it logs a view and draws the page.
 */
package com.jalrirel.android.renlanex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.renlanex.internal.ui.JsiHistoryPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import androidx.navigation.NavHostController

@Composable
fun AnimatedContentScope.jsiHistoryRoute(
	navController: NavHostController,
	entry: NavBackStackEntry,
) {
	val di = localDI()
	val viewModel: RenlaNexViewModel by di.instance()
	val state by viewModel.state.collectAsState()
	val mixpanel: Mixpanel by di.instance()
	// Without a loaded report there is nothing to show, so leave the page.
	val actualReportState = state as? RenlaNexViewModel.State.ActualReport ?: run {
		LaunchedEffect(entry) {
			// Compares with the current top entry so the pop removes only this route, not a screen
			// shown after it.
			if (navController.currentBackStackEntry == entry) {
				navController.popBackStack()
			}
		}
		return
	}
	LaunchedEffect(Unit) {
		mixpanel.trackViewedPage("jsi history")
	}
	JsiHistoryPage(
		actualReportState,
		{
			navController.popBackStack()
		},
	)
}

/*
 * Reads the three state holders on each composition and passes their plain values to
 * BottomNavigationBar, together with a callback that routes a tapped NavigationItem through
 * navigateToItem on the given controller.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.jalrirel.android.mainactivity.mainpager.BottomNavigationBar
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel

/**
 * Renders the app's bottom navigation bar for [navBarNavController].
 */
@Composable
internal fun BottomNavigationBarContent(
    navBarNavController: NavHostController,
    wearItemsState: State<MaintenanceIntervalFragmentViewModel.WearItemsState>,
    subscriptionState: State<PremiumHomeViewModel.SubscriptionState>,
    hasAlreadyVisitedPremiumHome: State<Boolean>,
) {
    // Reading each .value here subscribes this composable to that state, so any change recomposes
    // the bar.
    val wearItems = wearItemsState.value
    val subscription = subscriptionState.value
    val visitedPremiumHome = hasAlreadyVisitedPremiumHome.value

    // Remembered per controller, so recompositions hand the bar the same lambda until the
    // controller itself changes.
    val onNavigateItem = remember(navBarNavController) {
        { item: NavigationItem ->
            navigateToItem(navBarNavController, item)
        }
    }

    BottomNavigationBar(
        navBarNavController,
        wearItems,
        subscription,
        visitedPremiumHome,
        onNavigateItem,
    )
}

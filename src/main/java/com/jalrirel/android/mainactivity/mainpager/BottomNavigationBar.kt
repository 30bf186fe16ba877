/*
 * Draws the main pager's bottom bar with one item for each NavigationItem entry, in declaration
 * order. The selected item comes from the nav controller's current back-stack route rather than
 * from local state, so the highlight follows navigation. Clicks are only reported through
 * navigateToItem, which leaves the actual navigation to the caller. Badge labels come from the
 * wear-items and subscription states passed in.
 */
package com.jalrirel.android.mainactivity.mainpager

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.jalrirel.android.componentlibrary.GenericBadge
import com.jalrirel.android.mainactivity.NavigationItem
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel

@Composable
internal fun BottomNavigationBar(
    navBarNavController: NavHostController,
    wearItemsState: MaintenanceIntervalFragmentViewModel.WearItemsState,
    subscriptionState: PremiumHomeViewModel.SubscriptionState,
    hasAlreadyVisitedPremiumHome: Boolean,
    navigateToItem: (NavigationItem) -> Unit,
) {
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        // Read as state, so the bar recomposes whenever the back stack changes. Until a
        // destination exists the entry is null, which makes currentRoute null, and then no item
        // with a non-null route is selected.
        val navBackStackEntry by navBarNavController.currentBackStackEntryAsState()
        val currentRoute = navBackStackEntry?.destination?.route
        NavigationItem.entries.forEach { item: NavigationItem ->
            val selected = currentRoute == item.route
            NavigationBarItem(
                selected = selected,
                onClick = { navigateToItem(item) },
                icon = {
                    val label = when (item) {
                        // The when is exhaustive over the enum, so adding a NavigationItem entry
                        // requires a branch here. SCAN always passes a null label to GenericBadge.
                        NavigationItem.SCAN -> null
                        NavigationItem.MAINTENANCE -> wearItemsState.badge()
                        // The premium badge is only shown until the premium home has been visited.
                        NavigationItem.PREMIUM -> subscriptionState.badge().takeUnless { hasAlreadyVisitedPremiumHome }
                    }

                    GenericBadge(label) {
                        // Image ignores the content colour that NavigationBarItem provides, so the
                        // same green/grey pair given in colors below is applied here as a
                        // ColorFilter. The two must be changed together.
                        Image(
                            painter = item.getIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(30.dp),
                            colorFilter = ColorFilter.tint(if (selected) Color(0xFF25AE4E) else Color(0xFF879299))
                        )
                    }
                },
                label = { Text(item.displayName()) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = Color(0xFF25AE4E),
                    selectedTextColor = Color(0xFF25AE4E),
                    indicatorColor = Color.Transparent,
                    unselectedIconColor = Color(0xFF879299),
                    unselectedTextColor = Color(0xFF879299)
                )
            )
        }
    }
}

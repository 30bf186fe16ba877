package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalrirel.two.R

/**
 * The main screen's bottom tabs, in the bar's order: each is a route of the tabs' NavHost and a
 * page name for engagement.
 */
enum class NavigationItem(
    val route: String,
    val engagementName: String,
    private val titleRes: Int,
    private val iconRes: Int,
) {
    SCAN("scan", "scan", R.string.main_tab_scan, R.drawable.main_tab_scan),
    MAINTENANCE("maintenance", "maintenance", R.string.main_tab_maintenance, R.drawable.maintenance),
    PREMIUM("premium", "premium home", R.string.main_tab_premium, R.drawable.premium_icon);

    @Composable
    fun displayName(): String = stringResource(titleRes)

    @Composable
    fun getIcon(): Painter = painterResource(iconRes)
}

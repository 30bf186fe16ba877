/*
 * Shows the offline scan needs-info page only while the injected offline scan manager reports that
 * all scans require input; in any other state the route draws nothing, and back pops the main nav
 * stack.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import com.jalrirel.android.mainactivity.offlinescan.OfflineScanNeedsInfoPage
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun OfflineScanNeedsInfoRoute(mainNavController: NavHostController) {
    val di = localDI()
    val offlineScanManager by di.instance<OmniOfflineScanManager>()
    // Collecting the manager's state flow recomposes this route on each new state.
    val state by offlineScanManager.state.collectAsState()

    // Nothing to show unless every offline scan still needs input
    val needsInfoState = state as? OmniOfflineScanManager.State.AllScansRequireInput ?: return

    OfflineScanNeedsInfoPage(
        onBack = {
            mainNavController.popBackStack()
        },
        state = needsInfoState,
    )
}

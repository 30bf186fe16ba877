/*
 * Shows the missed DTC page as a route, marked as entered from the scan page, for the current pull
 * id in the main pull view model; back pops the main nav stack.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.jalrirel.android.mainactivity.misseddtc.MissedDtcEntryPoint
import com.jalrirel.android.mainactivity.misseddtc.MissedDtcPage

@Composable
fun MissedDtcRoute(
    mainNavController: NavHostController,
    activity: MainActivity,
) {
    MissedDtcPage(
        onBackPressed = {
            mainNavController.popBackStack()
        },
        pullId = activity.mainPullViewModel.currentState.currentPullId,
        entryPoint = MissedDtcEntryPoint.SCAN_PAGE,
    )
}

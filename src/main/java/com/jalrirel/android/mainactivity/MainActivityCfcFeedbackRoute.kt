/*
 * Reads the integer cacheId argument and shows the feedback page, whose close callback pops the
 * back stack. When the entry has no arguments at all, it pops immediately instead.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.feedback.CfcFeedbackPage

/**
 * Hosts [CfcFeedbackPage] for the `cacheId` navigation argument; goes back when it is missing.
 */
internal class MainActivityCfcFeedbackRoute(
    private val mainNavController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Bundle.getInt returns 0, not null, for a missing key, so the pop below runs only when
        // arguments itself is null.
        val cacheId = backStackEntry.arguments?.getInt("cacheId")
        if (cacheId == null) {
            mainNavController.popBackStack()
            return
        }
        CfcFeedbackPage(
            cacheId,
            { mainNavController.popBackStack() },
        )
    }
}

/*
 * Adds a nested navigation graph of debug screens to an existing graph: one landing page and five
 * dialog destinations, each opened by route string from the landing page's callbacks and closed by
 * popping the back stack. The nested graph is built separately on the parent's navigator provider
 * and attached only at the end, so every destination must be registered before that final call.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.jalrirel.android.review.AskReviewDialog

/**
 * startDestination defaults to "debug", the landing page route registered below.
 */
fun NavGraphBuilder.addDebugNavHost(
    navController: NavHostController,
    startDestination: String = "debug",
) {
    // Reuses the parent's provider so the composable and dialog navigators are the ones the host
    // uses; "debug-landing" names the nested graph itself, not its start route.
    val dbScreens =
        NavGraphBuilder(
            provider = provider,
            startDestination = startDestination,
            route = "debug-landing",
        )

    dbScreens.composable("debug") {
        // Each lambda is remembered keyed on navController, so the page gets the same instance
        // across recompositions unless the controller changes.
        val popBackStack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val navigateToCodesDemo: () -> Unit = remember(navController) { { navController.navigate("codes-demo-dialog") } }
        val navigateToPremiumOverride: () -> Unit = remember(navController) { { navController.navigate("premium-override-dialog") } }
        val navigateToRateDialog: () -> Unit = remember(navController) { { navController.navigate("rate-dialog-debug") } }
        val navigateToServerOverride: () -> Unit = remember(navController) { { navController.navigate("server-override-dialog") } }
        val navigateToVinOverride: () -> Unit = remember(navController) { { navController.navigate("vinless-override-dialog") } }

        DebugModePage(
            onBackPressed = popBackStack,
            goToDemoCodes = navigateToCodesDemo,
            goToPremiumOverride = navigateToPremiumOverride,
            showReviewDialog = navigateToRateDialog,
            goToServerOverride = navigateToServerOverride,
            goToVinOverride = navigateToVinOverride,
        )
    }
    // Dialog destinations draw over the landing page; popping the back stack dismisses the dialog
    // and returns to "debug".
    dbScreens.dialog("codes-demo-dialog") {
        val popBackStack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        DemoCodesDialog(
            onBackPressed = popBackStack,
        )
    }
    dbScreens.dialog("premium-override-dialog") {
        val popBackStack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        PremiumOverrideDialog(
            onBackPressed = popBackStack,
        )
    }
    dbScreens.dialog("rate-dialog-debug") {
        val popBackStack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        AskReviewDialog(
            onDismiss = popBackStack,
        )
    }
    dbScreens.dialog("server-override-dialog") {
        val popBackStack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        ServerOverrideDialog(
            onBackPressed = popBackStack,
        )
    }

    dbScreens.dialog("vinless-override-dialog") {
        val popBackStack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        VinOverrideDialog(
            onBackPressed = popBackStack,
        )
    }

    // Builds and registers the nested graph with the parent; anything added to dbScreens after
    // this call would not be part of it.
    destination(dbScreens)
}

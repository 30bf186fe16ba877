/*
 * Shows the review-request dialog as a navigation destination, and dismissing it pops the nav bar
 * back stack.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import com.jalrirel.android.review.AskReviewDialog

@Composable
internal fun NavBackStackEntry.ComposableAskReview(navBarNavController: NavHostController) {
    AskReviewDialog(
        onDismiss = remember(navBarNavController) { { navBarNavController.popBackStack() } },
    )
}

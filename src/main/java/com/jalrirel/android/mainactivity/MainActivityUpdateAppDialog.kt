/*
 * Shows the update-app dialog, where each button logs its own Mixpanel event before acting: update
 * calls requestPlayStoreReview with the activity and browserLauncher, and maybe later pops the nav
 * bar back stack.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.review.requestPlayStoreReview

@Composable
internal fun MainActivity.ComposableUpdateAppDialog(navBarNavController: NavHostController) {
    UpdateAppDialog(
        onUpdate = remember(this) {
            {
                mixpanel.trackEvent("app update dialog update app tapped") {}
                // Unlike dismissal, this callback does not pop the back stack, so the dialog
                // destination stays in place.
                requestPlayStoreReview(this, browserLauncher)
            }
        },
        onDismiss = remember(this, navBarNavController) {
            {
                mixpanel.trackEvent("app update dialog maybe later tapped") {}
                navBarNavController.popBackStack()
            }
        },
    )
}

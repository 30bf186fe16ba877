/*
 * Acts only on resume: marks the page seen, tracks the view, then refreshes premium data for the
 * stored user. With no stored user, it posts UserIsNull to the view model and logs an error
 * instead.
 */
package com.jalrirel.android.mainactivity

import androidx.lifecycle.Lifecycle
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel

suspend fun MainActivity.premiumHomeResume(
    lifecycleEvent: Lifecycle.Event,
    onPageSeen: () -> Unit,
) {
    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
        onPageSeen()
        mixpanel.trackViewedPage(NavigationItem.PREMIUM.engagementName)
        userStore.storedUser?.also { user ->
            if (sharedCancellationVariables.shouldRefreshOnResume) {
                // The user refresh depends on the shared flag, but the info refresh runs whenever
                // a user exists.
                premiumHomeViewModel.refreshUser(user)
            }
            premiumHomeViewModel.refreshInfo(user)
        } ?: run {
            premiumHomeViewModel.setEvent(PremiumHomeViewModel.Event.UserIsNull)
            logger.e("PremiumHomeFragment:", "🔥 USER IS NULL 🔥")
        }
    }
}

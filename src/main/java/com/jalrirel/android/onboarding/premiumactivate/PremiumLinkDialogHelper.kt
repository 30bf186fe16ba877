/*
 * Records that the auto-link dialog was shown, then launches PremiumLinkConfirmActivity and
 * suspends until it returns a result.
 */
package com.jalrirel.android.onboarding.premiumactivate

import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.framework.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService

class PremiumLinkDialogHelper(
    activity: BaseActivity,
    private val engagement: PremiumEngagement
) : ActivityScopedService(activity) {
    suspend fun show() {
        engagement.autoLinkDialogShown()
        val context = awaitContext()
        val intent = PremiumLinkConfirmActivity.getLaunchIntent(context)
        // The cast throws ClassCastException if the awaited context isn't a BaseActivity.
        ActivityResult(intent).launchSuspending(context as BaseActivity)
    }
}

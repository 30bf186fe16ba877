/*
 * Declares a suspending call that shows a sell page from an activity, given the user's premium
 * status and an EngagementBloat, and returns a Boolean.
 */
package com.jalrirel.android.premiumsell

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.appbilling.UserPremiumStatus

interface PremiumSellLauncher {

    suspend fun launchSellPage(activity: BaseActivity, status: UserPremiumStatus, bloat: EngagementBloat): Boolean
}

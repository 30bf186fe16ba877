/*
 * Opens the premium sell page and reports whether the user subscribed there. The UI type and
 * checkout type are loaded from status and bloat, and activityIO builds the launch intent from
 * them. The call then suspends until the activity returns its result, which activityIO reads to
 * decide the returned Boolean.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumSellLauncher

class PremiumSellLauncherImpl(private val paramsLoader: ActivityParamsLoader, private val activityIO: ActivityIO) : PremiumSellLauncher {
	override suspend fun launchSellPage(activity: BaseActivity, status: UserPremiumStatus, bloat: EngagementBloat): Boolean {
		val type = paramsLoader.loadUIType(status, bloat)
		val strat = paramsLoader.loadCheckoutType(status, bloat)
		val launchIntent = activityIO.getLaunchIntent(activity, bloat, type, strat)
		val result = ActivityResult(launchIntent).launch(activity)
		return activityIO.didSubscribeFromSellPage(result)
	}
}
